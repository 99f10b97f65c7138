package com.soldenor.modules.menu.presentation.components

import U0.W_2
import kotlinx.coroutines.delay

private suspend fun premiumSignOutDialogReveal(
    visibleState: W_2<Boolean>,
) {
    // Waits 50 ms before showing, so the state is first seen hidden.
    delay(50)
    visibleState.value = true
}
