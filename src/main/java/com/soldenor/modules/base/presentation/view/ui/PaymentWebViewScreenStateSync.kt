/*
 * Overwrites the screen's canGoBack and canGoForward states with the current values read from the
 * given web view state; it keeps no state of its own.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.runtime.MutableState
import com.multiplatform.webview.web.b_2

internal suspend fun paymentWebViewScreenStateSync(
    webViewState: b_2,
    canGoBack: MutableState<Boolean>,
    canGoForward: MutableState<Boolean>,
) {
    // Copy the navigation flags into the screen state
    canGoBack.value = webViewState.e.value
    canGoForward.value = webViewState.d.value
}
