/*
 * Applies the payment page's web settings in two places: first the holder's shared config, which
 * it then marks as loaded, and then the native Android WebView. If that WebView does not exist
 * yet, an IllegalStateException is thrown, and the config stays marked as loaded.
 */
package com.soldenor.modules.base.presentation.view.ui

import android.webkit.WebSettings
import webview.WebViewHolder

internal suspend fun paymentWebViewScreenSettings(
    webViewHolder: WebViewHolder
) {
    val webViewConfig = webViewHolder.webViewConfig
    webViewConfig.apply {
        webSettings.apply {
            domStorageEnabled = true
            allowFileAccess = true
            useWideViewPort = true
        }
    }
    webViewConfig.loaded = true
    // The native WebView has to exist before its settings can be changed
    val webView = webViewHolder.webViewWrapper?.webView
        ?: throw IllegalStateException("WebView is not initialized")
    // Native Android WebView settings
    webView.settings.apply {
        domStorageEnabled = true
        useWideViewPort = true
        loadWithOverviewMode = true
        javaScriptCanOpenWindowsAutomatically = true
        // Blocks HTTP subresources on an HTTPS page.
        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
    }
}
