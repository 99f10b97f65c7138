/*
 * Holds the complete-data registration form in socialParamState and checks it before registering.
 * The UI edits fields through the property setters, and each setter merges one value into a copy
 * of the current parameters via updateSocialParam. validate returns every field's error at once
 * for display. submit normalizes the phone, stops at the first failing check and shows it on
 * socialParamState, or else hands the form to RegisterSubmitAction. The email and password checks
 * apply only when no social type is set.
 */
package com.soldenor.modules.usermanagement.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.usermanagement.data.UserManagementRepoImp
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.launch
import localization.localizedStrings
import com.soldenor.core.data.model.CustomException
import com.soldenor.isValidPhoneNumber
import com.soldenor.modules.base.domain.Gender
import phone.normalizePhoneNumber

/**
 * ViewModel for Complete Data screen.
 */
class CompleteDataViewModel(
    internal val repository: UserManagementRepoImp,
) : BaseViewModel() {
    
    /**
     * Every property getter and check reads socialParamState.data, and every setter replaces it
     * through updateSocialParam.
     */
    val socialParamState = MutableState(SignInSocialParam())
    val userEntityState = MutableState(UserEntity.empty())
    val isLoading = MutableState(false)
    val messageState = MutableState("")


    /**
     * Returns the mismatch message only for a non-social sign-up whose password and confirmation
     * differ; two nulls count as equal, so they give no error.
     */
    fun validatePasswordMatch(): String? {
        return if (socialParamState.data.social_type == null) {
            if (socialParamState.data.password != socialParamState.data.confirmPassword)
                localizedStrings.passwordMismatch
            else null
        } else null
    }

    fun validateEmail(): String? {
        return if (socialParamState.data.social_type == null) {
            // local part, "@", then a domain with at least one dot-separated label
            if (!Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
                    .matches(socialParamState.data.email)
            )
                localizedStrings.invalidEmail
            else null
        } else null
    }

    fun validatePasswordLength(): String? {
        return if (socialParamState.data.social_type == null) {
            // A null password counts as length 0 and gets the too-short message; "1234567" (seven
            // characters) fails, "12345678" passes.
            if ((socialParamState.data.password?.length ?: 0) < 8)
                localizedStrings.passwordTooShort
            else null
        } else null
    }

    fun sendCode(
        phone: String, countryCode: String,
    ) {
        viewModelScope.launch {
            // sendCode takes the phone first, then the country code; sendVerificationCode below
            // swaps its own arguments back into this order.
            launchSendCode(this@CompleteDataViewModel, phone, countryCode)
        }
    }

    fun updateSocialParam(
        firstName: String? = null,
        lastName: String? = null,
        accountType: String? = null,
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
        // Each argument left null keeps the current value, so no field can be cleared to null
        // through here; the social type, token and user id are always carried over unchanged.
        socialParamState.showData(
            socialParamState.data.copy(
                email = email ?: socialParamState.data.email,
                firstName = firstName ?: socialParamState.data.firstName,
                lastName = lastName ?: socialParamState.data.lastName,
                accountType = accountType ?: socialParamState.data.accountType,
                phoneNumber = phoneNumber ?: socialParamState.data.phoneNumber,
                birthDate = birth ?: socialParamState.data.birthDate,
                gradeID = gradeID ?: socialParamState.data.gradeID,
                social_type = socialParamState.data.social_type,
                socialToken = socialParamState.data.socialToken,
                socialUserId = socialParamState.data.socialUserId,
                password = password ?: socialParamState.data.password,
                confirmPassword = confirmationPassword ?: socialParamState.data.confirmPassword,
                gender = gender ?: socialParamState.data.gender,
                countryCode = countryCode ?: socialParamState.data.countryCode,
            )
        )
    }
    

    // The registration form (signInSocialScreen) edits the form field by field through these.
    var firstName: String
        get() = socialParamState.data.firstName
        set(value) = updateSocialParam(firstName = value)
    var lastName: String
        get() = socialParamState.data.lastName
        set(value) = updateSocialParam(lastName = value)
    var phoneNumber: String?
        get() = socialParamState.data.phoneNumber
        set(value) = updateSocialParam(phoneNumber = value)
    var countryCode: String?
        get() = socialParamState.data.countryCode
        set(value) = updateSocialParam(countryCode = value)
    var email: String
        get() = socialParamState.data.email
        set(value) = updateSocialParam(email = value)
    var password: String?
        get() = socialParamState.data.password
        set(value) = updateSocialParam(password = value)
    var confirmPassword: String?
        get() = socialParamState.data.confirmPassword
        set(value) = updateSocialParam(confirmationPassword = value)
    var birthDate: String?
        get() = socialParamState.data.birthDate
        set(value) = updateSocialParam(birth = value)
    /**
     * The getter maps the stored string to the Gender whose type matches it ignoring case, and an
     * unknown or null string reads as null; setting null leaves the stored gender as it was,
     * because updateSocialParam ignores nulls.
     */
    var gender: Gender?
        get() = Gender.entries.find { it.type.equals(socialParamState.data.gender, ignoreCase = true) }
        set(value) = updateSocialParam(gender = value?.type)

    /**
     * The form's checks, every one of them, so all field errors show at once: names, the phone
     * (not starting with its dial code, and valid for it), the e-mail, password and its
     * confirmation, the birth date and the gender.
     */
    fun validate(param: SignInSocialParam): RegisterFormErrors {
        // Null phone and code become "" so the prefix checks below work on plain strings.
        val phone = param.phoneNumber.orEmpty()
        val code = param.countryCode.orEmpty()
        val emailPattern = Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
        val confirmError = when {
            // A blank confirmation is reported as a mismatch even when the password is blank too.
            param.confirmPassword.isNullOrBlank() || param.password != param.confirmPassword -> localizedStrings.passwordsDoNotMatch
            else -> null
        }
        // A missing password takes precedence; otherwise the confirmation error is repeated here.
        val passwordError = when {
            param.password.isNullOrBlank() -> localizedStrings.passwordRequired
            // The mismatch shows on both password fields.
            confirmError != null -> confirmError
            else -> null
        }
        return RegisterFormErrors(
            firstName = if (param.firstName.isBlank()) localizedStrings.firstNameRequired else null,
            lastName = if (param.lastName.isBlank()) localizedStrings.lastNameRequired else null,
            phoneNumber = when {
                // With code "+20", both "+20100..." and "20100..." are rejected, so the number has
                // to be entered without its dial code.
                phone.startsWith(code) || phone.startsWith(code.removePrefix("+")) -> localizedStrings.phoneStartsWithCountryCode
                !isValidPhoneNumber(code, phone) -> localizedStrings.invalidPhoneNumber
                else -> null
            },
            email = if (param.email.isBlank() || !emailPattern.matches(param.email)) localizedStrings.invalidEmail else null,
            password = passwordError,
            confirmPassword = confirmError,
            birthDate = if (param.birthDate == null) localizedStrings.birthDateRequired else null,
            gender = if (param.gender == null) localizedStrings.genderRequired else null,
        )
    }

    /**
     * Registers the form: the phone is normalized (one leading 0 dropped) and the form checked
     * once more; the first failing check shows as the form's error, otherwise RegisterSubmitAction
     * sends it.
     */
    fun submit() {
        // Whatever normalizePhoneNumber returns, one leading "0" is then removed and the result
        // stored back before the checks, so "0100" becomes "100" while "00100" keeps one zero.
        updateSocialParam(phoneNumber = normalizePhoneNumber(socialParamState.data.phoneNumber.orEmpty()).removePrefix("0"))
        val state = socialParamState.data
        // Checks run in this fixed order and only the first failure is reported; for example, an
        // empty first name hides a bad phone.
        val message = when {
            state.firstName.isEmpty() -> localizedStrings.firstNameRequired
            state.lastName.isEmpty() -> localizedStrings.lastNameRequired
            // Same dial-code rule as in validate, applied to the phone just normalized above.
            state.phoneNumber.orEmpty().startsWith(state.countryCode.orEmpty()) ||
                state.phoneNumber.orEmpty().startsWith(state.countryCode.orEmpty().removePrefix("+")) ->
                localizedStrings.phoneStartsWithCountryCode
            !isValidPhoneNumber(state.countryCode.orEmpty(), state.phoneNumber.orEmpty()) -> localizedStrings.invalidPhoneNumber
            // The email and password validators return null for social sign-ups, so these three
            // steps fall through to the birth-date and gender checks.
            validateEmail() != null -> validateEmail()
            validatePasswordLength() != null -> validatePasswordLength()
            validatePasswordMatch() != null -> validatePasswordMatch()
            state.birthDate.isNullOrEmpty() -> localizedStrings.birthDateRequired
            state.gender.isNullOrEmpty() -> localizedStrings.genderRequired
            else -> null
        }
        // When nothing fails, RegisterSubmitAction chooses social or normal registration from
        // social_type.
        if (message != null) socialParamState.showError(CustomException(message, CustomException.Kind.LOCALE_ERROR), false)
        else RegisterSubmitAction(this)()
    }

    /** A code for the entered phone, when the server says the account is still to be completed. */
    fun sendVerificationCode(countryCode: String, phone: String) = sendCode(phone, countryCode)
}
