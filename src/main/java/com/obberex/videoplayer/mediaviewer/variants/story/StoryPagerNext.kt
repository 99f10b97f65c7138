/*
 * Calls pagerState.g with pagerState.d.t() plus one, or calls onFinished when no later entry of
 * pages exists.
 */
package com.obberex.videoplayer.mediaviewer.variants.story

import model.MediaItem
import paging.PageSource

suspend fun goToNextPage(
    pagerState: PageSource,
    pages: List<MediaItem>,
    onFinished: () -> Unit
) {
    // With three pages the bound is 2, so only values 0 and 1 move on; an empty list gives a bound
    // of -1.
    if (pagerState.d.t() < pages.size - 1) {
        pagerState.g(pagerState.d.t() + 1)
    } else {
        onFinished()
    }
}
