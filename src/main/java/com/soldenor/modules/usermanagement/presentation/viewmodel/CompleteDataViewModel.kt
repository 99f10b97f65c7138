package com.soldenor.modules.usermanagement.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.usermanagement.data.UserManagementRepoImp
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.launch
import localization.localizedStrings

/**
 * ViewModel for Complete Data screen.
 */
class CompleteDataViewModel(
    internal val repository: UserManagementRepoImp,
) : BaseViewModel() {
    
    /**
     * Holds the form being edited. It starts as a default SignInSocialParam, which
     * RegisterSubmitAction treats as nothing to submit.
     */
    val socialParamState = MutableState(SignInSocialParam())
    val userEntityState = MutableState(UserEntity.empty())
    val isLoading = MutableState(false)
    val messageState = MutableState("")


    /**
     * Each validator returns a localized message on failure or null on success. When social_type
     * is set, all three return null without checking.
     */
    fun validatePasswordMatch(): String? {
        return if (socialParamState.data!!.social_type == null) {
            if (socialParamState.data!!.password != socialParamState.data!!.confirmPassword)
                localizedStrings.passwordMismatch
            else null
        } else null
    }

    fun validateEmail(): String? {
        return if (socialParamState.data!!.social_type == null) {
            // local part, "@", then a domain with at least one dot-separated label
            if (!Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
                    .matches(socialParamState.data!!.email)
            )
                localizedStrings.invalidEmail
            else null
        } else null
    }

    fun validatePasswordLength(): String? {
        return if (socialParamState.data!!.social_type == null) {
            // A null password counts as length 0, so it fails the eight-character minimum.
            if ((socialParamState.data!!.password?.length ?: 0) < 8)
                localizedStrings.passwordTooShort
            else null
        } else null
    }

    fun sendCode(
        phone: String, code: String,
    ) {
        viewModelScope.launch {
            launchSendCode(this@CompleteDataViewModel, phone, code)
        }
    }

    fun updateSocialParam(
        firstName: String? = null,
        lastName: String? = null,
        profilePicUrl: String? = null,
        phoneNumber: String? = null,
        countryCode: String? = null,
        birth: String? = null,
        gradeID: String? = null,
        cityID: String? = null,
        address: String? = null,
        device: String? = null,
        password: String? = null,
        confirmationPassword: String? = null,
        gender: String? = null,
        email: String? = null
    ) {
        // A null argument keeps the current value, so callers pass only the fields that changed.
        // Social type, token and user id are always copied from the current state.
        socialParamState.showData(
            socialParamState.data!!.copy(
                email = email ?: socialParamState.data!!.email,
                firstName = firstName ?: socialParamState.data!!.firstName,
                lastName = lastName ?: socialParamState.data!!.lastName,
                accountType = profilePicUrl ?: socialParamState.data!!.accountType,
                phoneNumber = phoneNumber ?: socialParamState.data!!.phoneNumber,
                birthDate = birth ?: socialParamState.data!!.birthDate,
                gradeID = socialParamState.data!!.gradeID,
                social_type = socialParamState.data!!.social_type,
                socialToken = socialParamState.data!!.socialToken,
                socialUserId = socialParamState.data!!.socialUserId,
                password = password ?: socialParamState.data!!.password,
                confirmPassword = confirmationPassword ?: socialParamState.data!!.confirmPassword,
                gender = gender ?: socialParamState.data!!.gender,
                countryCode = countryCode ?: socialParamState.data!!.countryCode,
            )
        )
    }
    
}
