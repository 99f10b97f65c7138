/*
 * Two keyboard-action callbacks for sign-in both clear focus first and then act on the view
 * model's current sign-in params. Only the first rewrites the phone before submitting.
 */
package app.tasks

import androidx.compose.ui.focus.FocusManager
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import phone.normalizePhoneNumber

class SignInActionHandler(
    private val focusManager: FocusManager,
    private val viewModel: SignInViewModel
): (String) -> Unit {
    override fun invoke(it: String) {
        focusManager.clearFocus()

        val prames = viewModel.signInParamFlow.value
        val phone = viewModel.signInParamFlow.value.phone
        // The phone is normalized and then has a single leading "0" removed. It is written back to
        // the flow so that the stored state and the request match.
        viewModel.signInParamFlow.value = prames.copy(phone = normalizePhoneNumber(phone).removePrefix("0"))
        // The flow is read again after the assignment, so verifyPassword receives the rewritten
        // phone.
        viewModel.verifyPassword(viewModel.signInParamFlow.value)
    }
}

class CompleteSignInActionHandler(
    private val focusManager: FocusManager,
    private val viewModel: SignInViewModel
): (String) -> Unit {
    override fun invoke(it: String) {
        focusManager.clearFocus()

        viewModel.completeSignIn(viewModel.signInParamFlow.value)
    }
}
