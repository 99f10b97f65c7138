/*
 * Passes the pack pager state and requested page, unchanged, to e_2.g.
 */
package com.obberex.idi.teacher.presentation.screens

import androidx.compose.foundation.pager.e_2
import paging.PageSource

private suspend fun scrollPackPagerPage(
    pagerState: PageSource,
    page: Int,
) {
    e_2.g(pagerState, page)
}
