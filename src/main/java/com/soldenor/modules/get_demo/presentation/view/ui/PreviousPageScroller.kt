/*
 * Suspend block, run with a coroutine scope receiver it does not use, that animates the pager to
 * currentPage minus one.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

private class PreviousPageScroller(private val pagerState: PagerState) :
    (suspend CoroutineScope.() -> Unit) {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }
}
