/*
 * Suspends for 350 milliseconds, then asks the requester to bring its content into view;
 * cancelling during the delay skips the scroll.
 */
package com.soldenor.core.ui.components.textfield

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
suspend fun InstaKidsPasswordFieldScrollEffect(
    requester: BringIntoViewRequester
) {
    delay(350)
    requester.bringIntoView()
}
