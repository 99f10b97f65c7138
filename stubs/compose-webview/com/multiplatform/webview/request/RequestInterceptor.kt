/*
 * Stand-in for the request interception types of compose-webview-multiplatform
 * (io.github.kevinnzou), which Maven doesn't serve: a main-frame request the page sends, what an
 * interceptor answers (let it load, drop it, or load another request instead) and the interceptor.
 */
package com.multiplatform.webview.request

import com.multiplatform.webview.web.WebViewNavigator

data class WebRequest(
    val url: String,
    val headers: Map<String, String> = emptyMap(),
    val isForMainFrame: Boolean = false,
    val isRedirect: Boolean = false,
    val method: String = "GET",
)

sealed class WebRequestInterceptResult {
    object Allow : WebRequestInterceptResult()
    object Reject : WebRequestInterceptResult()
    class Modify(val request: WebRequest) : WebRequestInterceptResult()
}

interface RequestInterceptor {
    fun onInterceptUrlRequest(request: WebRequest, navigator: WebViewNavigator): WebRequestInterceptResult
}
