/*
 * Stand-in for the WebView composable of compose-webview-multiplatform (io.github.kevinnzou),
 * which Maven doesn't serve: an android.webkit.WebView in an AndroidView that loads the state's
 * URL, reports page starts, progress and finishes into the state, keeps the navigator's canGoBack,
 * and passes each main-frame request the page sends through the navigator's RequestInterceptor.
 */
package com.multiplatform.webview.web

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult
import android.webkit.WebView as NativeWebView

@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            NativeWebView(context).apply {
                // Only the JavaScript switch of the state's web settings is applied here; the
                // library's composable also applies the rest of those settings to the Android
                // WebView.
                settings.javaScriptEnabled = state.webSettings.isJavaScriptEnabled
                // This client reports no load errors into the state, whereas the library's client
                // records them for the current request.
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: NativeWebView, url: String?, favicon: Bitmap?) {
                        state.loadingState = LoadingState.Loading(0f)
                        state.lastLoadedUrl = url
                    }

                    override fun onPageFinished(view: NativeWebView, url: String?) {
                        state.loadingState = LoadingState.Finished
                        state.lastLoadedUrl = url
                        navigator.canGoBack = view.canGoBack()
                    }

                    override fun shouldOverrideUrlLoading(view: NativeWebView, request: WebResourceRequest): Boolean {
                        val interceptor = navigator.requestInterceptor ?: return false
                        if (!request.isForMainFrame) return false
                        val webRequest = WebRequest(request.url.toString(), request.requestHeaders.orEmpty(), true, request.isRedirect, request.method ?: "GET")
                        return when (val result = interceptor.onInterceptUrlRequest(webRequest, navigator)) {
                            WebRequestInterceptResult.Allow -> false
                            WebRequestInterceptResult.Reject -> true
                            is WebRequestInterceptResult.Modify -> { view.loadUrl(result.request.url, result.request.headers); true }
                        }
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onReceivedTitle(view: NativeWebView, title: String?) {
                        state.pageTitle = title
                    }

                    override fun onProgressChanged(view: NativeWebView, newProgress: Int) {
                        if (state.loadingState !is LoadingState.Finished) state.loadingState = LoadingState.Loading(newProgress / 100f)
                    }
                }
                navigator.webView = this
                loadUrl(state.url)
            }
        },
        onRelease = { if (navigator.webView === it) navigator.webView = null },
    )
}
