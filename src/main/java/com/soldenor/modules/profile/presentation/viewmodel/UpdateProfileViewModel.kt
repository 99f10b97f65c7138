/*
 * Holds an editable profile form and sends it to the repository as a user update. On creation it
 * loads the current user from userDs and emits a form state prefilled from that user. The UI then
 * patches fields through mergeState. updateUser validates the form, then either runs the
 * repository update into userState or puts a local validation error there. uiState carries the
 * form, and userState carries the outcome of saving.
 */
package com.soldenor.modules.profile.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectLambdaIntoState
import com.soldenor.modules.profile.data.UpdateProfileRepoImp
import com.soldenor.modules.user.data.source.UserDs
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resources.StringResources
import state.ProfileFormState

class UpdateProfileViewModel(
    private val repository: UpdateProfileRepoImp,
    private val userDs: UserDs
) : BaseViewModel() {
    /**
     * Receives the result of updateUser: either the repository call's outcome through
     * collectLambdaIntoState or a LOCALE_ERROR when validation fails.
     */
    val userState = MutableState<UserEntity>(UserEntity.empty())

    val uiState = MutableStateFlow(ProfileFormState())

    init {
        // The load is asynchronous and emit replaces the whole state, so any mergeState edits made
        // before it completes are lost. Email is not copied from the user, so it keeps the
        // ProfileFormState default.
        viewModelScope.launch {
            val user = userDs.getCurrentUser()
            uiState.emit(
                ProfileFormState(
                    firstName = user.firstName,
                    lastName = user.lastName,
                    profileImage = user.profileImage,
                    phoneNumber = user.phoneNumber,
                    birthDate = user.birthDate,
                    gender = user.gender?.type,
                    fcmToken = user.fcmToken
                )
            )
        }
    }

    fun updateUser() {
        viewModelScope.launch {
            // Checks run in order and only the first failure is reported; an empty first name
            // together with an empty gender yields only firstNameRequired. A null phone counts as
            // length 0, so a 9-character number fails and a 10-character one passes.
            val errorMsg =
                when {
                    uiState.value.firstName.isNullOrEmpty() -> StringResources.strings.firstNameRequired
                    uiState.value.lastName.isNullOrEmpty() -> StringResources.strings.lastNameRequired
                    uiState.value.gender.isNullOrEmpty() -> StringResources.strings.genderRequired
                    uiState.value.birthDate.isNullOrEmpty() -> StringResources.strings.birthDateRequired
                    (uiState.value.phoneNumber?.length ?: 0) < 10 -> StringResources.strings.invalidPhoneNumber
                    else -> null
                }
            if (errorMsg == null) {
                // Snapshot taken once, so mergeState calls made while the update runs do not
                // change the values that are sent.
                val formState = uiState.value
                collectLambdaIntoState(
                    {
                        repository.updateUserInfo(
                            formState.firstName,
                            formState.lastName,
                            formState.phoneNumber,
                            formState.gender,
                            formState.email,
                            formState.birthDate,
                            formState.fcmToken
                        )
                    },
                    userState
                )
            } else {
                userState.showError(
                    CustomException(
                        errorMsg,
                        CustomException.Kind.LOCALE_ERROR
                    ),
                    true
                )
            }
        }
    }

    // Only the passed fields are replaced.
    fun mergeState(
        firstName: String? = null,
        lastName: String? = null,
        profileImage: String? = null,
        gender: String? = null,
        birthDate: String? = null,
        email: String? = null,
        fcmToken: String? = null
    ) {
        // A null argument means keep, so no field can be cleared back to null here, though an
        // empty string still replaces it. phoneNumber has no parameter and is always carried over
        // unchanged.
        uiState.value =
            ProfileFormState(
                firstName = firstName ?: uiState.value.firstName,
                lastName = lastName ?: uiState.value.lastName,
                phoneNumber = uiState.value.phoneNumber,
                gender = gender ?: uiState.value.gender,
                birthDate = birthDate ?: uiState.value.birthDate,
                profileImage = profileImage ?: uiState.value.profileImage,
                email = email ?: uiState.value.email,
                fcmToken = fcmToken ?: uiState.value.fcmToken
            )
    }
}
