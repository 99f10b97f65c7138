package com.soldenor.modules.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// The extras producer is ignored; the activity's default creation extras are always returned.
class MainActivityCreationExtras(
    extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Read on each call, so the result reflects the activity's extras at that moment.
        return activity.defaultViewModelCreationExtras
    }
}
