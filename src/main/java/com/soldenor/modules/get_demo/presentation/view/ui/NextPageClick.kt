/*
 * Click handler that launches a coroutine in the given scope to animate the pager to currentPage
 * plus one. It returns without waiting for the scroll.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class NextPageClick(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)

        }
    }
}
