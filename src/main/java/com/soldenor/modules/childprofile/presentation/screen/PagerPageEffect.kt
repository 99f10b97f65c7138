/*
 * Forwards the pager source and page index, unchanged, to a pager helper.
 */
package com.soldenor.modules.childprofile.presentation.screen

import pagerstate.PageSource

public suspend fun pagerPageEffect(pagerState: PageSource, pageIndex: Int) {
    androidx.compose.foundation.pager.e_2.g(pagerState, pageIndex)
}
