/*
 * Stand-in for WebViewState, LoadingState, WebSettings and rememberWebViewState of
 * compose-webview-multiplatform (io.github.kevinnzou), which Maven doesn't serve: the page to show
 * and what the WebView composable reports back (the last loaded URL, the loading progress), with
 * only the settings the app sets.
 */
package com.multiplatform.webview.web

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** Where a page load stands. */
sealed class LoadingState {
    object Initializing : LoadingState()
    data class Loading(val progress: Float) : LoadingState()
    object Finished : LoadingState()
}

/** The settings the app sets on the page. */
class WebSettings {
    var isJavaScriptEnabled: Boolean = true
}

class WebViewState(val url: String) {
    /** The URL of the last page that started or finished loading; null before the first. */
    var lastLoadedUrl: String? by mutableStateOf(null)
        internal set

    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)
        internal set

    /** True until the page has finished loading. */
    val isLoading: Boolean get() = loadingState !is LoadingState.Finished

    /** The title the page reports; null before it has one. */
    var pageTitle: String? by mutableStateOf(null)
        internal set

    val webSettings = WebSettings()
}

/** A state for the page at [url], kept while [url] stays the same. */
@Composable
fun rememberWebViewState(url: String): WebViewState = remember(url) { WebViewState(url) }
