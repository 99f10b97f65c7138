/*
 * Measures the page's scroll height and stores it as a string in scrollHeight. The function
 * suspends until the holder stops loading, runs the measuring script once, and runs it again after
 * a 300 ms delay.
 */
package com.soldenor.modules.home.recommendations.ui

import androidx.compose.runtime.snapshotFlow
import com.multiplatform.webview.web.b_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import uistate.MutableValue
import webstate.WebPageState

private const val SCROLL_HEIGHT_SCRIPT =
    "(function(){return document.documentElement.scrollHeight;})();"

internal suspend fun scrollRecommendationHtmlBody(
    webView: b_2,
    holder: WebPageState,
    scrollHeight: MutableValue<String>,
) {
    // Wait until the page has finished loading
    snapshotFlow {
        holder.isLoading
    }.filter { !it }.first()

    webView.a(SCROLL_HEIGHT_SCRIPT) { result ->
        scrollHeight.value = result
    }

    // Measure again once the layout has settled
    delay(300)

    // This writes into the same value as the first call, so a later result replaces an earlier
    // one.
    webView.a(SCROLL_HEIGHT_SCRIPT) { result ->
        scrollHeight.value = result
    }
}
