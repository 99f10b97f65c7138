package com.soldenor.modules.usermanagement.presentation.view

import kotlinx.coroutines.delay
import p1.n_2

// Waits briefly before handing the screen state back to the UI
suspend fun nameInputScreenDelay(screenState: n_2) {
    // The 300 ms pause comes first; if the coroutine is cancelled during it, the state is never
    // passed on.
    delay(300)
    n_2.a(screenState)
}
