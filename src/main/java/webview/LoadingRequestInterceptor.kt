package webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.multiplatform.webview.request.RequestInterceptor
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult
import com.multiplatform.webview.web.WebViewNavigator

/**
 * Raises [loadingState] when the payment page sends the user on to another page (the billing
 * host's answer), so the payment screen covers the page with its full loading while the outcome
 * is reported; the request itself goes ahead. Written from its caller,
 * PaymentWebViewScreenContent, which hands it the screen's isLoading state.
 */
class LoadingRequestInterceptor : RequestInterceptor {
    var loadingState: MutableState<Boolean> = mutableStateOf(false)

    override fun onInterceptUrlRequest(request: WebRequest, navigator: WebViewNavigator): WebRequestInterceptResult {
        if (request.isForMainFrame) loadingState.value = true
        return WebRequestInterceptResult.Allow
    }
}
