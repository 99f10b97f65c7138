package com.soldenor.modules.childprofile.presentation.screen

import pagerstate.PageSource

// Moves the pager back to the last page when the current page lies past the end of the list
public suspend fun pagerScrollEffect(pagerState: PageSource, pages: List<*>) {
    val currentPage = pagerState.d.t()
    if (currentPage >= pages.size) {
        // With an empty list this is -1 and is passed on unchanged.
        val lastIndex = pages.size - 1
        androidx.compose.foundation.pager.e_2.g(pagerState, lastIndex)
    }
}
