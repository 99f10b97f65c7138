package com.soldenor.core.app_review.viewmodel

import androidx.lifecycle.viewModelScope
import app.navigation.screens.appReviewManagerFactory
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import review.ReviewManager

/**
 * The dialog state starts as false. The review manager is built on first use by the factory that
 * picks Google Play or AppGallery (AppReviewViewModel.java is the compiled copy of this class).
 */
class AppReviewViewModel(val userRepository: UserDataStore) : BaseViewModel() {
    val showReviewDialog = MutableStateFlow(false)
    val reviewManagerDelegate: Lazy<ReviewManager> = lazy { appReviewManagerFactory() as ReviewManager }

    fun requestInAppReview() {
        viewModelScope.launch { requestInAppReviewAction() }
    }

    fun requestInMarketReview() {
        viewModelScope.launch { requestInMarketReviewAction() }
    }

    /**
     * showInAppReview is only logged here. The block takes ignorePreconditions first, so keep the
     * argument order when editing.
     */
    fun showReviewDialog(showInAppReview: Boolean, ignorePreconditions: Boolean) {
        AppLogger.log("AppDebug: showReviewDialog() $showInAppReview")
        viewModelScope.launch { showReviewDialogAction(ignorePreconditions, showInAppReview) }
    }
}
