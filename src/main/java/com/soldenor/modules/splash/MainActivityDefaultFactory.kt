/*
 * Supplies the activity's default view-model factory as a function, reading it on each call rather
 * than at construction.
 */
package com.soldenor.modules.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityDefaultFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
