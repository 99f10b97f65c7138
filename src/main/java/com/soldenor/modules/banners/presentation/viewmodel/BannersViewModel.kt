package com.soldenor.modules.banners.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.modules.banners.data.BannersRepoImp
import com.soldenor.modules.banners.presentation.uimodel.BannerUIModel
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class BannersViewModel(
    private val bannerRepo: BannersRepoImp,
    private val userSource: UserDataStore
) : BaseViewModel() {

    // Parent job of the ad statistics observer, cancelled in onCleared
    val scope = SupervisorJob()
    private val bannerList = arrayListOf<BannerUIModel>()
    val banners = MutableListState<BannerUIModel>(arrayListOf())

    init {
        // Passing scope as the context makes the observer a child of scope instead of
        // viewModelScope's job, so it stops when onCleared cancels scope.
        viewModelScope.launch(scope) {
            bannerRepo.observeOnAdsStatistics()
        }
    }

    override fun onCleared() {
        scope.cancel()
    }

    /**
     * Fire-and-forget: the caller gets no result or error back from the repository call.
     */
    fun requestBanners() {
        viewModelScope.launch { bannerRepo.requestBanners() }
    }

    /**
     * Launched on viewModelScope, so an update still pending is cancelled when the ViewModel is
     * cleared.
     */
    fun updateBannerClick(bannerUIModel: BannerUIModel) {
        viewModelScope.launch { bannerRepo.updateBannerClick(bannerUIModel) }
    }

    fun updateBannerView(bannerUIModel: BannerUIModel) {
        viewModelScope.launch { bannerRepo.updateBannerView(bannerUIModel) }
    }
}
