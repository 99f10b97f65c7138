package com.soldenor.modules.banners.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.data.NotificationType
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.modules.banners.data.BannersRepoImp
import com.soldenor.modules.banners.data.model.BannerModel
import com.soldenor.modules.banners.presentation.uimodel.BannerUIModel
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BannersViewModel(
    private val bannerRepo: BannersRepoImp,
    private val userSource: UserDataStore
) : BaseViewModel() {

    // Parent job of the ad statistics upload, cancelled in onCleared
    val scope = SupervisorJob()
    private val bannerList = arrayListOf<BannerUIModel>()
    val banners = MutableListState<BannerUIModel>(arrayListOf())

    init {
        // Passing scope as the context makes the upload a child of scope instead of
        // viewModelScope's job, so it stops when onCleared cancels scope. Statistics kept from an
        // earlier session go up first.
        viewModelScope.launch(scope) {
            runCatching { bannerRepo.uploadStatistics() }
        }
    }

    override fun onCleared() {
        scope.cancel()
    }

    /**
     * The caller gets no result back; the banners (or the error) land in [banners], ordered by
     * their order field.
     */
    fun requestBanners() {
        viewModelScope.launch {
            banners.setLoading(true)
            try {
                val list = bannerRepo.getBanners().sortedBy { it.order ?: Int.MAX_VALUE }.map { it.toUIModel() }
                bannerList.clear()
                bannerList.addAll(list)
                banners.showData(list, true)
            } catch (e: Throwable) {
                banners.showError(e, false)
            }
        }
    }

    /**
     * Launched on viewModelScope, so an update still pending is cancelled when the ViewModel is
     * cleared.
     */
    fun updateBannerClick(bannerUIModel: BannerUIModel) {
        viewModelScope.launch(scope) {
            userSource.updateBannerClick(bannerUIModel.id)
            runCatching { bannerRepo.uploadStatistics() }
        }
    }

    fun updateBannerView(bannerUIModel: BannerUIModel) {
        viewModelScope.launch(scope) {
            userSource.updateBannerView(bannerUIModel.id)
            runCatching { bannerRepo.uploadStatistics() }
        }
    }

    private fun BannerModel.toUIModel() = BannerUIModel(
        id = id,
        media = media,
        // The screen a tap opens, by its notification-type value; unknown or none is NONE.
        screen = NotificationType.values().firstOrNull { it.value == screen } ?: NotificationType.NONE,
        url = url,
        dimension = dimensions,
        isVideo = mediaType.equals("video", ignoreCase = true),
        entityID = entityID,
    )
}
