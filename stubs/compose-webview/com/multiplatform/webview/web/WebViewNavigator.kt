/*
 * Stand-in for WebViewNavigator of compose-webview-multiplatform (io.github.kevinnzou), which
 * Maven doesn't serve. The real one drives the page history of a WebView composable; here there
 * is no WebView, so it keeps only what the app reads: whether the page can go back (set by the
 * host, false by default, Compose state like the real one) and a back request, counted so a
 * test can see it.
 */
package com.multiplatform.webview.web

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope

class WebViewNavigator(val coroutineScope: CoroutineScope) {
    /** True when the page history has an entry to go back to. */
    var canGoBack: Boolean by mutableStateOf(false)

    /** How many times navigateBack was asked for. */
    var backRequests: Int by mutableIntStateOf(0)
        private set

    /** Asks the page to go back one entry in its history. */
    fun navigateBack() {
        backRequests++
    }
}
