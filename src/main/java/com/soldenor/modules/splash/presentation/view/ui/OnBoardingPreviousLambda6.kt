/*
 * Moves the pager back one page by launching a coroutine that animates to currentPage minus one,
 * e.g. from page 2 to page 1, without waiting for the animation.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnBoardingPreviousLambda6(private val scope: CoroutineScope, private val pagerState: PagerState, private val currentPage: MutableState<Int>) : Function0<Unit> {
    override fun invoke() {
                        scope.launch {
                            pagerState.animateScrollToPage(currentPage.value - 1)
                        }

    }
}
