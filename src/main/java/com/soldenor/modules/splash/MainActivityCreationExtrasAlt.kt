package com.soldenor.modules.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// The extras producer is ignored; the activity's default creation extras are always returned.
class MainActivityCreationExtrasAlt(
    extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Behaves the same as MainActivityCreationExtras; read from the activity on each call.
        return activity.defaultViewModelCreationExtras
    }
}
