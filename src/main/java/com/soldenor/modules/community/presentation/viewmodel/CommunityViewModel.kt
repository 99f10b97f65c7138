package com.soldenor.modules.community.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.community.data.CommunityRepoImp
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLogger

class CommunityViewModel(
    private val repository: CommunityRepoImp
) : BaseViewModel() {

    private val detailsState by lazy {
        // An empty profile: blank texts, empty lists, no position, rating "0".
        MutableState(
            CommunityDetailsUI("", "", "", "", "", "", "", "", "", "", "", ArrayList(), "", "", "", "", "", "", emptyList(), emptyList(), "", false, emptyList(), "", null, null, "", "0", 0, null)
        )
    }

    val profileState by lazy {
        MutableState(CommunityUI())
    }

    /** The join-by-code request: true once the nursery got it. */
    val requestState by lazy {
        MutableState(false)
    }

    fun getCommunityDetails() = detailsState

    fun getJoinPortalRes() = requestState

    /**
     * Loads the profile of [nurseryId], or of the user's own nursery when it is null, showing
     * loading, then the profile or the error. [userId] is the signed-in user's (empty for a guest).
     */
    fun loadCommunityDetails(nurseryId: String?, userId: String) {
        AppLogger.d("AppDebug: loadCommunityDetails($nurseryId) user=$userId")
        viewModelScope.launch {
            detailsState.setLoading()
            try {
                detailsState.showData(repository.getSchoolProfile(nurseryId).first())
            } catch (e: Exception) {
                detailsState.showError(e, true)
            }
        }
    }

    fun requestSchoolProfile(id: String) {
        AppLogger.d("AppDebug: requestSchoolProfile() " + detailsState.data)
        // Skip reloading when the requested profile is already shown
        if (id == detailsState.data.id) return
        viewModelScope.launch {
            loadSchoolProfile(id)
        }
    }

    /** Clears the join request's result (its dialog was closed). */
    fun resetRequestState() {
        requestState.updateState(BaseUIModel(data = false))
    }

    fun joinPortal(id: String, note: String = "") {
        viewModelScope.launch {
            doJoinPortal(id, note)
        }
    }

    /**
     * A failure leaves the previous details in place, so a later call with the same id still
     * loads.
     */
    private suspend fun loadSchoolProfile(id: String) {
        try {
            val details = repository.getSchoolProfile(id).first()
            detailsState.updateState(detailsState.state.copy(data = details))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the join request with its code and note; the request state shows loading, then true
     * or the error.
     */
    private suspend fun doJoinPortal(id: String, note: String) {
        requestState.setLoading()
        try {
            requestState.showData(repository.joinPortal(id, note).first())
        } catch (e: Exception) {
            e.printStackTrace()
            requestState.showError(e, true)
        }
    }

}
