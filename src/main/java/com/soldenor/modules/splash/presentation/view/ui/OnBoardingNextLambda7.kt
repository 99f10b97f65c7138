/*
 * Handles the next button: on the last page it calls onFinish, otherwise it animates the pager one
 * page forward from the value held in currentPage.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnBoardingNextLambda7(private val onFinish: Function0<Unit>, private val scope: CoroutineScope, private val currentPage: MutableState<Int>, private val pagerState: PagerState) : Function0<Unit> {
    override fun invoke() {
                    // On page index 3 the button finishes instead of advancing.
                    if (currentPage.value == 3) {
                        onFinish()
                    } else {
                        // animateScrollToPage suspends, so it runs in a coroutine launched on the
                        // given scope; e.g. on page 1 it scrolls to page 2.
                        scope.launch {
                            pagerState.animateScrollToPage(currentPage.value + 1)
                        }
                    }

    }
}
