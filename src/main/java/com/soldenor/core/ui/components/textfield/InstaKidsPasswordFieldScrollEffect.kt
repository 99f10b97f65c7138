package com.soldenor.core.ui.components.textfield

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

suspend fun InstaKidsPasswordFieldScrollEffect(
    requester: BringIntoViewRequester
) {
    // Waits 350 ms first; cancelling the caller during the wait skips the scroll.
    delay(350)
    requester.bringIntoView()
}
