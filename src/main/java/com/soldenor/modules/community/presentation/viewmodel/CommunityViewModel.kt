package com.soldenor.modules.community.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.community.data.CommunityDataStore
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import kotlinx.coroutines.launch
import logging.AppLogger

class CommunityViewModel(
    private val repository: CommunityDataStore
) : BaseViewModel() {

    private val communityDetails by lazy {
        MutableState(CommunityDetailsUI())
    }

    val profileState by lazy {
        MutableState(CommunityUI())
    }

    fun getCommunityDetails() = communityDetails

    fun requestSchoolProfile(id: String) {
        AppLogger.d("AppDebug: requestSchoolProfile() " + communityDetails.data)
        // Skip reloading when the requested profile is already shown
        if (id == communityDetails.data.id) return
        val scope = viewModelScope
        scope.launch {
            loadSchoolProfile(id)
        }
    }

    fun joinPortal(id: String) {
        val scope = viewModelScope
        scope.launch {
            doJoinPortal(id)
        }
    }

    /**
     * A failure leaves the previous details in place, so a later call with the same id still
     * loads.
     */
    private suspend fun loadSchoolProfile(id: String) {
        try {
            val details = repository.getCommunityDetails(id)
            communityDetails.updateState(communityDetails.state.copy(data = details))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The returned community replaces the profile state. On failure the state keeps its old value.
     */
    private suspend fun doJoinPortal(id: String) {
        try {
            val community = repository.joinPortal(id)
            profileState.updateState(profileState.state.copy(data = community))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
