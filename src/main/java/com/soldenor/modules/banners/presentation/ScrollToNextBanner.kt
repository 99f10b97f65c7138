/*
 * Advances a banner carousel by one step: it hands the banner at currentPageState to
 * updateBannerView, waits five seconds, then animates the pager to the following page, or back to
 * page 0 after the last one.
 */
package com.soldenor.modules.banners.presentation

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.modules.banners.presentation.uimodel.BannerUIModel
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel
import kotlinx.coroutines.delay

internal suspend fun BannersViewModel.scrollToNextBanner(
  pagerState: PagerState,
  bannerListState: State<BaseListUIModel<*>>,
  currentPageState: MutableState<Int>,
) {
  // Reads the index from currentPageState, not the pager, and the cast requires every list item to
  // be a BannerUIModel.
  val currentBanner =
    (bannerListState.value.data[currentPageState.value] as BannerUIModel)

  updateBannerView(currentBanner)
  delay(5000)

  // Wrap around to the first banner after the last one.
  val nextPage =
    if (pagerState.currentPage < bannerListState.value.data.size - 1) {
      pagerState.currentPage + 1
    } else {
      // With three banners on page 2, 2 < 2 fails, so nextPage becomes 0.
      0
    }
  pagerState.animateScrollToPage(nextPage, animationSpec = tween(durationMillis = 800, easing = LinearOutSlowInEasing))
  // Set after the scroll finishes, so the next call picks the banner now shown.
  currentPageState.value = nextPage
}
