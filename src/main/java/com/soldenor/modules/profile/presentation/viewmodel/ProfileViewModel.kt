package com.soldenor.modules.profile.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.profile.data.ProfileRepoImp
import com.soldenor.modules.profile.presentation.param.StudentUpdateParam
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.usermanagement.data.model.Student
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity

import kotlinx.coroutines.launch

class ProfileViewModel(
    private val profileRepository: ProfileRepoImp,
    private val userDataSource: UserDataStore
) : BaseViewModel() {

    private var currentParentId = ""

    /**
     * Each state starts empty and is created only on first access; a request shows its loading,
     * its result or its error there.
     */
    val childProfileState by lazy { MutableState(StudentEntity()) }

    val userProfileState by lazy { MutableState(UserEntity.empty()) }

    val parentChildrenState by lazy { MutableState(emptyList<Student>()) }

    /** The child's new image URL. */
    val updateState by lazy { MutableState("") }

    val tokenState by lazy { MutableState(false) }

    /** Runs [block] and shows its result, or its error, on [state]. */
    private suspend fun <T> request(state: MutableState<T>, block: suspend () -> T) {
        state.setLoading()
        try {
            state.showData(block())
        } catch (e: Exception) {
            state.showError(e, false)
        }
    }


    fun requestChildProfile(childID: String) {
        // Every call starts a new request in viewModelScope, and overlapping calls write to the
        // same state, so the last answer wins. Requests stop when the view model is cleared.
        viewModelScope.launch {
            request(childProfileState) { profileRepository.getChildData(childID) }
        }
    }

    fun requestUserProfile(userId: String?) {
        viewModelScope.launch {
            request(userProfileState) { profileRepository.getUserProfileData(userId) }
        }
    }

    fun updateStudentProfileInstaImage(data: StudentUpdateParam?) {
        viewModelScope.launch {
            request(updateState) { profileRepository.updateStudentProfileInstaImage(data!!) }
        }
    }

    // Skips the request when the children of this parent are already loaded
    fun requestParentChildren(parentId: String?) {
        // A null parentId never equals currentParentId, so a null always triggers a request.
        if (currentParentId != parentId) {
            viewModelScope.launch {
                request(parentChildrenState) { profileRepository.requestParentChildren(parentId.orEmpty()) }
            }
        }
    }

    /**
     * The outcome is exposed only through tokenState, not returned to the caller.
     */
    fun updateToken() {
        viewModelScope.launch {
            request(tokenState) { profileRepository.updateToken() }
        }
    }

}
