/*
 * Animates the pager to the page after the current one.
 */
package com.soldenor.modules.home.guest.onboarding

import androidx.compose.foundation.pager.PagerState

private suspend fun onAdvance(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
