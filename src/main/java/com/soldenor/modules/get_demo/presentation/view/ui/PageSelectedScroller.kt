/*
 * Receives a page number and launches a coroutine in the given scope that animates the pager to
 * that page. It returns before the animation ends.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class PageSelectedScroller(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}
