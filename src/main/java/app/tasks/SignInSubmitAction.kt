/*
 * Two no-argument actions for sign-in buttons both clear focus before calling the view model. The
 * submit action builds its request from a State snapshot. The error action picks its next step
 * from the kind of error held in the UI model's state.
 */
package app.tasks

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.usermanagement.data.model.SignInParam
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import phone.normalizePhoneNumber
import signin.SignInParamHolder

class SignInSubmitAction(
    private val focusManager: FocusManager,
    private val viewModel: SignInViewModel,
    private val state: State<SignInParam>,
): () -> Unit{
    override fun invoke() {
        focusManager.clearFocus()

        // The fields are read from the State passed in, not from the view model's flow. The fifth
        // argument is always null. If countryCode is null, "+20" is used.
        viewModel.signIn(
            SignInParamHolder(
                state.value.phone,
                state.value.password,
                state.value.confirmPassword,
                state.value.code,
                null,
                state.value.countryCode ?: "+20",
            )
        )
    }
}

class SignInErrorAction(
    private val focusManager: FocusManager,
    private val viewModel: SignInViewModel,
    private val state: State<BaseUIModel<*>>,
): () -> Unit{
    override fun invoke() {
        focusManager.clearFocus()

        // With no current error, kind is null, and the else branch runs.
        val kind = state.value.error?.kind
        // NOT_COMPLETED leads to completeSignIn. Any other kind, including null, normalizes the
        // phone, strips one leading "0" and verifies the password, the same steps as
        // SignInActionHandler.
        if (kind == CustomException.Kind.NOT_COMPLETED) {
            viewModel.completeSignIn(viewModel.signInParamFlow.value)
        } else {
            val prames = viewModel.signInParamFlow.value
            val phone = viewModel.signInParamFlow.value.phone
            viewModel.signInParamFlow.value = prames.copy(phone = normalizePhoneNumber(phone).removePrefix("0"))
            viewModel.verifyPassword(viewModel.signInParamFlow.value)
        }
    }
}
