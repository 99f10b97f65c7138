package com.soldenor.modules.usermanagement.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableState
import com.soldenor.isValidPhoneNumber
import com.soldenor.modules.usermanagement.data.UserManagementRepoImp
import com.soldenor.modules.usermanagement.data.model.SignInParam
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import localization.localizedStrings
import phone.normalizePhoneNumber
import app.serial.builtin2.CreatePasswordParam

/**
 * Every public action checks its input first and only then launches its suspend helper in
 * viewModelScope, so pending work is cancelled when the ViewModel is cleared.
 */
class SignInViewModel(
    internal val repository: UserManagementRepoImp,
) : BaseViewModel() {

    val userState = MutableState(UserEntity.empty())
    val passwordErrorState = MutableState(UserEntity.empty())
    val emailState = MutableState(UserEntity.empty())
    val localeErrorState = MutableState(false)
    val verifyState = MutableState(false to UserEntity.empty())
    val resetState = MutableState(false)
    private val loadingState = MutableState(false)
    /**
     * StateFlow keeps only the latest value and skips updates equal to the current one.
     */
    val signInParamFlow = MutableStateFlow(SignInParam())
    val socialParamFlow = MutableStateFlow(SignInSocialParam())
    /**
     * With no replay, an event emitted while nothing is collecting is dropped.
     */
    val eventFlow = MutableSharedFlow<Event>()
    val phoneErrorState = MutableState("")

    // Read by the phone sign-in, verification and create-password screens.
    /** Phone step: an error NOT_COMPLETED (server 412) opens the password step; true asks to verify the phone. */
    val signInState = MutableState(false)
    /** The phone a verification code was sent to (an unverified account or a forgotten password). */
    val sendCodeState = MutableState("")
    val phoneVerificationState = MutableState(false)
    val socialSignInState = MutableState(UserEntity.empty())
    val socialSignInParam = MutableStateFlow<SignInSocialParam?>(null)
    val socialLoading = MutableStateFlow(false)
    /** The user signed in with the new password. */
    val requestState = MutableState(UserEntity.empty())



    fun forgotPassword(
        signInParam: SignInParam
    ) {
        viewModelScope.launch {
            doForgotPassword(
                this@SignInViewModel,
                signInParam
            )
        }
    }


    fun getLoadingState() = loadingState

    /**
     * Runs [block] with the shared loading state set, and shows its result on [state] (or its
     * error, as the screens read it).
     */
    internal suspend fun <T> request(state: MutableState<T>, block: suspend () -> T) {
        loadingState.showData(true)
        state.setLoading()
        try {
            state.showData(block())
        } catch (e: Exception) {
            state.showError(e, false)
        } finally {
            loadingState.showData(false)
        }
    }
    fun removeSignInParam() {
        viewModelScope.launch {
            doRemoveSignInParam(this@SignInViewModel)
        }
    }

    fun resetPassword(createPasswordParam: CreatePasswordParam) {
        viewModelScope.launch { doResetPassword(null, this@SignInViewModel, createPasswordParam) }
    }

    fun sendMobileVerification(countryCode: String, mobile: String) {

        // A number that starts with the country code, with or without the leading plus, is
        // rejected as a locale mismatch before format checks.
        if (mobile.startsWith(countryCode) || mobile.startsWith(countryCode.removePrefix("+")))
            phoneErrorState.showError(
                CustomException(
                    localizedStrings.localeMismatchError,
                    CustomException.Kind.LOCALE_ERROR
                ), true
            )
        else {
            if (isValidPhoneNumber(countryCode, mobile))
                viewModelScope.launch {
                    doSendMobileVerification(
                        this@SignInViewModel,
                        countryCode,
                        mobile
                    )
                }
            else phoneErrorState.showError(
                CustomException(
                    localizedStrings.invalidPhoneNumber,
                    CustomException.Kind.LOCALE_ERROR
                ), true
            )
        }
    }

    fun signIn(signInParam: SignInParam) {
        // A missing country code is passed on as an empty string.
        val countryCode = signInParam.countryCode ?: ""
        val phone = signInParam.phone
        if (countryCode.isNotEmpty() && (phone.startsWith(countryCode) || phone.startsWith(countryCode.removePrefix("+"))))
            phoneErrorState.showError(
                CustomException(
                    localizedStrings.localeMismatchError,
                    CustomException.Kind.LOCALE_ERROR
                ), true
            )
        else {
            // An invalid format is reported through localeErrorState here, while the mismatch
            // above goes to phoneErrorState.
            if (isValidPhoneNumber(countryCode, phone))
                viewModelScope.launch {
                    doSignIn(
                        this@SignInViewModel,
                        signInParam
                    )
                }
            else localeErrorState.showError(
                CustomException(
                    localizedStrings.invalidPhoneNumber,
                    CustomException.Kind.LOCALE_ERROR
                ), true
            )
        }
    }

    fun signOut() {
        viewModelScope.launch { doSignOut(this@SignInViewModel) }
    }

    fun verifyPassword(signInParam: SignInParam) {
        // Requires a non-null password. Anything shorter than eight characters is rejected locally
        // and no request is sent.
        if (signInParam.password!!.length >= 8)
            viewModelScope.launch { doVerifyPassword(this@SignInViewModel, signInParam) }
        else
            passwordErrorState.showError(
                CustomException(
                    localizedStrings.passwordTooShort,
                    CustomException.Kind.LOCALE_ERROR
                ), true
            )
    }

    fun verifyUser(
        countryCode: String, phone: String, code: String, password: String?,
    ) {
        // Same mismatch rule as sendMobileVerification, reported through phoneErrorState.
        if (phone.startsWith(countryCode) || phone.startsWith(countryCode.removePrefix("+")))
            phoneErrorState.showError(
                CustomException(
                    localizedStrings.localeMismatchError,
                    CustomException.Kind.LOCALE_ERROR
                ), true
            )
        else {
            // An invalid format is reported through verifyState, so the verification screen sees
            // it alongside the verify result.
            if (isValidPhoneNumber(countryCode, phone))
                viewModelScope.launch {
                    doVerifyUser(
                        this@SignInViewModel,
                        countryCode, phone, code, password
                    )
                }
            else verifyState.showError(
                CustomException(
                    localizedStrings.invalidPhoneNumber,
                    CustomException.Kind.LOCALE_ERROR
                ), true
            )
        }

    }

    fun initPhone(phone: String, countryCode: String?) {
        signInParamFlow.value = signInParamFlow.value.copy(phone = phone, countryCode = countryCode)
    }

    fun updatePhone(phone: String) {
        signInParamFlow.value = signInParamFlow.value.copy(phone = phone)
    }

    fun updateCountryCode(countryCode: String) {
        signInParamFlow.value = signInParamFlow.value.copy(countryCode = countryCode)
    }

    fun updatePassword(password: String) {
        signInParamFlow.value = signInParamFlow.value.copy(password = password)
    }

    fun updateConfirmPassword(confirmPassword: String) {
        signInParamFlow.value = signInParamFlow.value.copy(confirmPassword = confirmPassword)
    }

    /** Back to the phone step with the same number. */
    fun resetSignIn() {
        signInState.assignData(false)
        signInParamFlow.value = signInParamFlow.value.copy(password = "")
    }

    /** The phone step: the phone alone is sent to auth-phone; an account with a password answers NOT_COMPLETED. */
    fun checkPhone() {
        // The phone is normalized and one leading "0" dropped, and stored back, before the check.
        signInParamFlow.value = signInParamFlow.value.copy(phone = normalizePhoneNumber(signInParamFlow.value.phone).removePrefix("0"))
        val param = signInParamFlow.value
        if (phoneRejected(signInState, param.countryCode ?: "", param.phone)) return
        viewModelScope.launch {
            request(signInState) {
                userState.showData(repository.verifyPassword(param.copy(password = null)))
                false
            }
        }
    }

    /**
     * At the phone step (the phone field's keyboard Done) it checks the phone, as the Sign In button
     * does there. The password step: phone and password signed in through auth-phone
     * ([verifyPassword]: a password shorter than eight characters is refused on passwordErrorState
     * without a request); the user lands on userState.
     */
    fun signIn() {
        if (signInState.uiModel.value.error?.kind != CustomException.Kind.NOT_COMPLETED) return checkPhone()
        val param = signInParamFlow.value
        if (phoneRejected(signInState, param.countryCode ?: "", param.phone)) return
        verifyPassword(param)
    }

    /** A code for a forgotten password is sent to the entered phone; sendCodeState gets the phone. */
    fun forgotPassword() {
        val param = signInParamFlow.value
        viewModelScope.launch {
            request(sendCodeState) {
                repository.forgotPassword(param)
                param.phone
            }
        }
    }

    /** A code for an unverified account; its error on userState is taken as handled. */
    fun sendVerificationCode(countryCode: String, phone: String) {
        userState.hideError()
        viewModelScope.launch {
            request(sendCodeState) {
                repository.sendMobileVerification(phone, countryCode)
                phone
            }
        }
    }

    /** The new password with the code sent; the signed-in user lands on requestState. */
    fun createPassword(param: SignInParam) {
        viewModelScope.launch {
            request(requestState) {
                repository.resetPassword(
                    CreatePasswordParam(
                        phone = param.phone,
                        password = param.password,
                        confirmPassword = param.confirmPassword,
                        code = param.code,
                        countryCode = param.countryCode ?: "+20"
                    )
                )
            }
        }
    }

    /** The locale checks of signIn, reported on [state]; true when the phone is rejected. */
    private fun phoneRejected(state: MutableState<*>, countryCode: String, phone: String): Boolean {
        val message = when {
            countryCode.isNotEmpty() && (phone.startsWith(countryCode) || phone.startsWith(countryCode.removePrefix("+"))) -> localizedStrings.localeMismatchError
            !isValidPhoneNumber(countryCode, phone) -> localizedStrings.invalidPhoneNumber
            else -> return false
        }
        state.showError(CustomException(message, CustomException.Kind.LOCALE_ERROR), false)
        return true
    }
}
