/*
 * Signals the end of the splash by emitting true once, 1500 ms after creation.
 */
package com.soldenor.modules.splash.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel() {
    /**
     * Replay is zero, so a collector that subscribes after the emission never sees it.
     */
    val splashFinished: MutableSharedFlow<Boolean> = MutableSharedFlow()

    init {
        viewModelScope.launch {
            delay(1500)
            splashFinished.emit(true)
        }
    }
}
