/*
 * Four text-field callbacks each replace the view model's sign-in params with a copy in which one
 * field is set to the trimmed input. Because each copy starts from the current flow value, edits
 * to the other fields are kept.
 */
package app.tasks

import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import logging.AppLogger

class PasswordFieldUpdater(
    private val viewModel: SignInViewModel,
):(String) -> Unit {
    override fun invoke(it: String) {
        // Leading and trailing whitespace is dropped, so " ab1 " is stored as "ab1".
        viewModel.signInParamFlow.value = viewModel.signInParamFlow.value.copy(password = it.trim())
    }
}

class ConfirmPasswordFieldUpdater(
    private val viewModel: SignInViewModel,
):(String) -> Unit {
    override fun invoke(it: String) {
        viewModel.signInParamFlow.value = viewModel.signInParamFlow.value.copy(confirmPassword = it.trim())
    }
}

class SignInFieldUpdater(
    private val viewModel: SignInViewModel,
):(String) -> Unit {
    override fun invoke(it: String) {
        viewModel.signInParamFlow.value = viewModel.signInParamFlow.value.copy(phone = it.trim())
    }
}

class CountryCodeFieldUpdater(
    private val viewModel: SignInViewModel,
):(String) -> Unit {
    override fun invoke(it: String) {
        // The log receives the untrimmed value, so it may differ from what gets stored.
        AppLogger.log("AppDebug :onCountryCodeChanged $it")
        viewModel.signInParamFlow.value = viewModel.signInParamFlow.value.copy(countryCode = it.trim())
    }
}
