/*
 * Scrolls the pager to a requested page with animation, launching the suspending scroll in the
 * given coroutine scope so the caller returns immediately.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnBoardingScrollLambda4(private val scope: CoroutineScope, private val pagerState: PagerState) : Function1<Int, Unit> {
    override fun invoke(page: Int) {
                    scope.launch {
                        pagerState.animateScrollToPage(page)
                    }

    }
}
