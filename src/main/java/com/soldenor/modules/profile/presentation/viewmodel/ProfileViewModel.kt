package com.soldenor.modules.profile.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.profile.data.ProfileRepoImp
import com.soldenor.modules.profile.presentation.param.StudentUpdateParam
import com.soldenor.modules.user.data.source.UserDataStore

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val profileRepository: ProfileRepoImp,
    private val userDataSource: UserDataStore
) : BaseViewModel() {

    private var currentParentId = ""

    /**
     * Each state starts as None and is created only on first access.
     */
    private val childProfileState by lazy { MutableStateFlow<Resource<ChildProfileModel>>(None()) }

    private val userProfileState by lazy { MutableStateFlow<Resource<UserProfileModel>>(None()) }

    private val parentChildrenState by lazy { MutableStateFlow<Resource<List<ChildMiniModel>>>(None()) }

    private val updateState by lazy { MutableStateFlow<Resource<Boolean>>(None()) }

    private val tokenState by lazy { MutableStateFlow<Resource<Boolean>>(None()) }


    fun requestChildProfile(childID: String) {
        // Every call starts a new collector in viewModelScope, and overlapping calls write to the
        // same state, so the latest emission wins. Collectors stop when the view model is cleared.
        viewModelScope.launch {
            profileRepository.getChildProfile(childID).collect { childProfileState.value = it }
        }
    }

    fun requestUserProfile(userId: String?) {
        viewModelScope.launch {
            profileRepository.getUserProfile(userId).collect { userProfileState.value = it }
        }
    }

    fun updateStudentProfileInstaImage(data: StudentUpdateParam?) {
        viewModelScope.launch {
            profileRepository.updateStudentProfile(data).collect { updateState.value = it }
        }
    }

    // Skips the request when the children of this parent are already loaded
    fun requestParentChildren(childID: String?) {
        // A null childID never equals currentParentId, so a null always triggers a request.
        if (currentParentId != childID) {
            viewModelScope.launch {
                profileRepository.getParentChildren(childID).collect { parentChildrenState.value = it }
            }
        }
    }

    /**
     * The outcome is exposed only through tokenState, not returned to the caller.
     */
    fun updateToken() {
        viewModelScope.launch {
            profileRepository.updateToken().collect { tokenState.value = it }
        }
    }

}
