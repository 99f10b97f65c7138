package com.soldenor.core.ui.components.textfield

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

/**
 * Waits for a short period, then asks the specified BringIntoViewRequester
 * to bring its content into view.
 *
 * @param requester The BringIntoViewRequester to use for scrolling the TextField into view.
 */
@OptIn(ExperimentalFoundationApi::class)
suspend fun InstaKidsTextFieldPlaceHolderScrollEffect(
    requester: BringIntoViewRequester
) {
    // The wait is 350 ms and cancellable, so a caller cancelled in that window never requests
    // bringIntoView.
    delay(350)
    requester.bringIntoView()
}
