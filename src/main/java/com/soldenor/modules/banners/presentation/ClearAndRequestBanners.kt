/*
 * Empties bannerList before requestBanners runs, so the request starts from a list holding no
 * earlier banners.
 */
package com.soldenor.modules.banners.presentation

import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel

internal suspend fun BannersViewModel.clearAndRequestBanners() {
  bannerList.clear()
  requestBanners()
}
