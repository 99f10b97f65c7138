/*
 * Supplies the web view's loading progress as a Float, which is 0 whenever the page is not
 * loading.
 */
package app.ui.lambdas2

import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebViewState

class WebLoadingProgressLambda(
  val loadingState: WebViewState,
  val kind: Int,
) : () -> Float {
  override fun invoke(): Float {
    val state: WebViewState = loadingState
    val loadingProgressValue: Float =
      if (state.loadingState is LoadingState.Loading) {
        // If loadingState is no longer Loading when the cast runs, the exception is caught and 0
        // is returned.
        try {
          val loadingState = state.loadingState as LoadingState.Loading
          loadingState.progress
        } catch (e: Exception) {
          0.0f
        }
      } else {
        0.0f
      }
    return loadingProgressValue
  }
}
