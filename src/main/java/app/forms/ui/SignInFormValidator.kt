/*
 * Validates a sign-up form in two passes when invoked. The first pass reads formState, sets or
 * clears each field's error state, and tracks whether every required check passed. Only if it
 * passed does the second pass run: it calls c_2.a with the focus requester, rewrites the phone
 * number in the view model, then re-checks the view model's socialParamState in a fixed order. It
 * reports the first failure through showError, or starts RegisterSubmitAction when every check
 * passes.
 */
package app.forms.ui

import X.L_2
import androidx.compose.ui.focus.c_2
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.isValidPhoneNumber
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel
import com.soldenor.modules.usermanagement.presentation.viewmodel.RegisterSubmitAction
import phone.normalizePhoneNumber
import strings.StringResources
import theme.LocalizedStrings

/**
 * Each error state holds a localized message or null, and null means the field shows no error.
 */
class SignInFormValidator(
    val focusRequester: c_2,
    val viewModel: CompleteDataViewModel,
    val formState: L_2<BaseUIModel<SignInSocialParam>>,
    val firstNameError: L_2<String?>,
    val lastNameError: L_2<String?>,
    val phoneError: L_2<String?>,
    val emeailError: L_2<String?>,
    val passwordError: L_2<String?>,
    val confirmPasswordError: L_2<String?>,
    val dateError: L_2<String?>,
    val genderError: L_2<String?>
) : () -> Unit {

    override fun invoke() {
        var valid = true
        // isBlank also fails a name made only of spaces. The second pass uses isEmpty instead, on
        // view model data that the field setters have already trimmed.
        if (formState.value.data.firstName.isBlank()) {
            valid = false
            firstNameError.value = LocalizedStrings.values.firstNameRequired
        } else firstNameError.value = null
        if (formState.value.data.lastName.isBlank()) {
            valid = false
            lastNameError.value = LocalizedStrings.values.lastNameRequired
        } else lastNameError.value = null
        // The number is rejected when it begins with the country code, with or without its plus
        // sign. For example, code "+44" with number "4471" matches the second test.
        if ((formState.value.data.phoneNumber.orEmpty()
                .startsWith(formState.value.data.countryCode.orEmpty())) || (formState.value.data.phoneNumber.orEmpty()
                .startsWith(formState.value.data.countryCode.orEmpty().removePrefix("+")))
        ) {
            valid = false
            phoneError.value = LocalizedStrings.values.phoneStartsWithCountryCode
        } else if (!isValidPhoneNumber(
                formState.value.data.countryCode.orEmpty(),
                formState.value.data.phoneNumber.orEmpty()
            )
        ) {
            // An invalid number is flagged here but left to the submit check below
            phoneError.value = LocalizedStrings.values.invalidPhoneNumber
        } else phoneError.value = null
        if (formState.value.data.email.isBlank()) {
            valid = false
            emeailError.value = LocalizedStrings.values.invalidEmail
        } else if (formState.value.data.let { Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+").matches(
                it.email
            )
        }) {
            emeailError.value = null
        } else {
            valid = false
            emeailError.value = LocalizedStrings.values.invalidEmail
        }
        if (formState.value.data.password.isNullOrBlank()) {
            valid = false
            passwordError.value = LocalizedStrings.values.passwordRequired
        } else passwordError.value = null
        // A blank confirmation gets the mismatch message rather than a "required" one.
        if (formState.value.data.confirmPassword.isNullOrBlank()) {
            valid = false
            confirmPasswordError.value = LocalizedStrings.values.passwordsDoNotMatch
        } else if (formState.value.data.password == formState.value.data.confirmPassword) confirmPasswordError.value =
            null else {
            valid = false
            confirmPasswordError.value = LocalizedStrings.values.passwordsDoNotMatch
        }

        // This copies a mismatch onto the password field as well. It only does so when the
        // password itself passed, so a missing password keeps its "required" message.
        if (passwordError.value == null && confirmPasswordError.value == LocalizedStrings.values.passwordsDoNotMatch) {
            passwordError.value = LocalizedStrings.values.passwordsDoNotMatch
        }
        // This pass checks birthDate only for null; the second pass also rejects an empty value.
        if (formState.value.data.birthDate == null) {
            valid = false
            dateError.value = LocalizedStrings.values.birthDateRequired
        } else dateError.value = null
        if (formState.value.data.gender == null) {
            valid = false
            genderError.value = LocalizedStrings.values.genderRequired
        } else genderError.value = null
        if (valid) {
            c_2.a(focusRequester)
            // From here on, the local formState is the view model's socialParamState, which
            // shadows the formState property.
            val formState = viewModel.socialParamState
            // After normalizePhoneNumber, a single leading "0" is removed, so a result of "0712"
            // would be stored as "712".
            viewModel.updateSocialParam(
                phoneNumber = normalizePhoneNumber(formState.data.phoneNumber.orEmpty()).removePrefix("0")
            )
            val onRegisterSubmit = RegisterSubmitAction(viewModel)
            // Re-check the view model's data before submitting; the first failure is shown as an error
            val state = formState.data
            // The branches are tried from top to bottom, and each one passes removeData = true to
            // showError.
            when {
                state.firstName.isEmpty() -> {
                    formState.showError(
                        exception = CustomException(
                            message = StringResources.values.firstNameRequired,
                            kind = CustomException.Kind.LOCALE_ERROR
                        ),
                        removeData = true
                    )
                }

                state.lastName.isEmpty() -> {
                    formState.showError(
                        exception = CustomException(
                            message = StringResources.values.lastNameRequired,
                            kind = CustomException.Kind.LOCALE_ERROR
                        ),
                        removeData = true
                    )
                }

                (state.phoneNumber.orEmpty()
                    .startsWith(state.countryCode.orEmpty())) || (state.phoneNumber.orEmpty()
                    .startsWith(state.countryCode.orEmpty().removePrefix("+"))) -> {
                    formState.showError(
                        exception = CustomException(
                            message = StringResources.values.phoneStartsWithCountryCode,
                            kind = CustomException.Kind.LOCALE_ERROR
                        ),
                        removeData = true
                    )
                }

                !isValidPhoneNumber(
                    state.countryCode.orEmpty(),
                    state.phoneNumber.orEmpty()
                ) -> {
                    formState.showError(
                        exception = CustomException(
                            message = StringResources.values.invalidPhoneNumber,
                            kind = CustomException.Kind.LOCALE_ERROR
                        ),
                        removeData = true
                    )
                }

                // validateEmail is called twice, once to test and once for the message. A null
                // result means the email is accepted.
                viewModel.validateEmail() != null -> {
                    formState.showError(
                        exception = CustomException(
                            message = viewModel.validateEmail(),
                            kind = CustomException.Kind.LOCALE_ERROR
                        ),
                        removeData = true
                    )
                }

                // As with the email check, a non-null result from validatePasswordLength is used
                // as the error message.
                viewModel.validatePasswordLength() != null -> {
                    formState.showError(
                        exception = CustomException(
                            message = viewModel.validatePasswordLength(),
                            kind = CustomException.Kind.LOCALE_ERROR
                        ),
                        removeData = true
                    )
                }

                // validatePasswordMatch follows the same pattern: null passes, and any text is
                // shown.
                viewModel.validatePasswordMatch() != null -> {
                    formState.showError(
                        exception = CustomException(
                            message = viewModel.validatePasswordMatch(),
                            kind = CustomException.Kind.LOCALE_ERROR
                        ),
                        removeData = true
                    )
                }

                // isNullOrEmpty catches an empty birth date that the first pass's null check lets
                // through.
                state.birthDate.isNullOrEmpty() -> {
                    formState.showError(
                        exception = CustomException(
                            message = StringResources.values.birthDateRequired,
                            kind = CustomException.Kind.LOCALE_ERROR
                        ),
                        removeData = true
                    )
                }

                // The same holds for gender, whose value was set from Gender.type by the field
                // setter.
                state.gender.isNullOrEmpty() -> {
                    formState.showError(
                        exception = CustomException(
                            message = StringResources.values.genderRequired,
                            kind = CustomException.Kind.LOCALE_ERROR
                        ),
                        removeData = true
                    )
                }

                else -> {
                    // This runs only when none of the checks above found an error.
                    onRegisterSubmit()
                }
            }
        }
    }

}
