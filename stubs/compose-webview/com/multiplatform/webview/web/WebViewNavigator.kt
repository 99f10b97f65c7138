/*
 * Stand-in for WebViewNavigator of compose-webview-multiplatform (io.github.kevinnzou), which
 * Maven doesn't serve. The real one drives the page history of the WebView composable and passes
 * the requests the page sends through a RequestInterceptor; this one keeps only what the app uses:
 * whether the page can go back (Compose state, set by the WebView composable after each page),
 * going back one entry, and the interceptor.
 */
package com.multiplatform.webview.web

import android.webkit.WebView as NativeWebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.multiplatform.webview.request.RequestInterceptor
import kotlinx.coroutines.CoroutineScope

class WebViewNavigator(
    val coroutineScope: CoroutineScope,
    val requestInterceptor: RequestInterceptor? = null,
) {
    /** True when the page history has an entry to go back to. */
    var canGoBack: Boolean by mutableStateOf(false)

    /** The Android WebView the WebView composable shows, once it exists. */
    internal var webView: NativeWebView? = null

    /** Asks the page to go back one entry in its history. */
    fun navigateBack() {
        webView?.goBack()
    }
}

/** A navigator kept for as long as the calling composable's coroutine scope. */
@Composable
fun rememberWebViewNavigator(requestInterceptor: RequestInterceptor? = null): WebViewNavigator {
    val coroutineScope = rememberCoroutineScope()
    return remember(coroutineScope) { WebViewNavigator(coroutineScope, requestInterceptor) }
}
