/*
 * Returns the activity's default view-model provider factory on every call, reading the property
 * when invoked, not when constructed.
 */
package com.soldenor.modules.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityDefaultFactoryAlt(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
