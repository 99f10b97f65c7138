/*
 * Calls pagerState.g with one less than pagerState.d.t(), but only when that value is above zero;
 * at zero or below nothing happens.
 */
package com.obberex.videoplayer.mediaviewer.variants.story

import paging.PageSource

suspend fun goToPreviousPage(pagerState: PageSource) {
    if (pagerState.d.t() > 0) pagerState.g(pagerState.d.t() - 1)
}
