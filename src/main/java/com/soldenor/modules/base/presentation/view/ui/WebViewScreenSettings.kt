/*
 * Turns on DOM storage and file access in the holder's web view config, without marking it loaded.
 */
package com.soldenor.modules.base.presentation.view.ui

import webview.WebViewHolder

internal suspend fun webViewScreenSettings(
    webViewHolder: WebViewHolder
) {
    val webViewConfig = webViewHolder.webViewConfig
    webViewConfig.apply {
        webSettings.apply {
            domStorageEnabled = true
            allowFileAccess = true
        }
    }
}
