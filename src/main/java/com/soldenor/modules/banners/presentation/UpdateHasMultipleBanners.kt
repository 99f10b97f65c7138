/*
 * Sets hasMultipleBannersState true only for two or more banners, so an empty or single-item list
 * gives false.
 */
package com.soldenor.modules.banners.presentation

import androidx.compose.runtime.MutableState
import com.soldenor.core.presentation.BaseListUIModel

internal suspend fun updateHasMultipleBanners(
  bannerListState: MutableState<BaseListUIModel<*>>,
  hasMultipleBannersState: MutableState<Boolean>,
) {
  val hasMultipleBanners = bannerListState.value.data.size > 1

  hasMultipleBannersState.value = hasMultipleBanners
}
