/*
 * Renders the create-password step and drives it through the SignInViewModel that Koin injects.
 * Typed passwords go into the view model through updatePassword and updateConfirmPassword, and
 * signInParamFlow feeds them back as the field values. Both the Done key on the confirm field and
 * the submit button send that current state to createPassword. The request's uiModel flow then
 * sets the button's loading state, hands a successful non-empty user to onDone, and shows an error
 * dialog that hideError dismisses.
 */
package com.soldenor.modules.usermanagement.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.base.presentation.view.ui.PasswordField
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import components.BackButton
import components.ErrorMessageIfAny
import app.ui.render.showPainter
import app.errors.ErrorMessages
import androidx.compose.foundation.clickable
import org.koin.compose.koinInject
import components.AppImage
import resources.Res
import resources.addIcon
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.viewmodel.createPasswordMainContentEffect
import theme.AppColors
import theme.LocalizedStrings

/**
 * email, code and countryCode reach the view model only through the one-time effect below, so
 * later changes to these arguments are not sent again while the screen stays composed.
 */
@Composable
fun createPasswordContent(
    email: String,
    code: String,
    autoFocus: Boolean,
    countryCode: String,
    onDone: (UserEntity) -> Unit,
    onBackPress: () -> Unit
) {
    val viewModel: SignInViewModel = koinInject()
    val focusManager = LocalFocusManager.current
    // Holds the password inputs; a null password or confirmation is shown as an empty field.
    val state = viewModel.signInParamFlow.collectAsState()
    // Carries the loading flag, success flag, user data and error of the create-password request;
    // each of them drives part of the UI below.
    val requestState = viewModel.requestState.uiModel.collectAsState()
    // The signed-in user is handed over once: emptied after onDone, as the sign-in screen does,
    // or each recomposition during the navigation away would navigate again.
    if (requestState.value.isSuccess && !requestState.value.data.isEmpty()) {
        onDone(requestState.value.data)
        viewModel.requestState.assignData(UserEntity.empty())
    }
    // Keyed on a constant, so the setup runs once when the screen enters composition and not on
    // recomposition; leaving composition and coming back runs it again.
    LaunchedEffect(true) {
        createPasswordMainContentEffect(viewModel, email, code, countryCode)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(AppColors.screenBackground)
            .padding(horizontal = 30.dp)
    ) {

        BackButton(
            modifier = Modifier
                .padding(top = 20.dp)
                .size(30.dp)
                .clickable(enabled = true) { onBackPress() }
        )
        AppImage(
            modifier = Modifier
                .padding(top = 30.dp)
                .align(Alignment.CenterHorizontally),
            resource = Res.drawable.addIcon,
        )
        TitleText(
            modifier = Modifier
                .padding(top = 30.dp)
                .align(Alignment.CenterHorizontally),
            title = LocalizedStrings.strings.createPassword
        )
        // The keyboard action here moves focus down to the confirm field instead of submitting.
        PasswordField(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
            label = LocalizedStrings.strings.password,
            value = state.value.password ?: "",
            onValueChange = {
                viewModel.updatePassword(it)
            },
            onImeAction = { focusManager.moveFocus(FocusDirection.Down) })
        // Done submits the same state the button uses, after clearing focus.
        PasswordField(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
            label = LocalizedStrings.strings.confirmPassword,
            value = state.value.confirmPassword ?: "",
            onValueChange = {
                viewModel.updateConfirmPassword(it)
            },
            imeAction = ImeAction.Done,
            onImeAction = {
                focusManager.clearFocus()
                viewModel.createPassword(state.value)
            })
        // Disabled while a request is loading, so a tap cannot start a second createPassword until
        // the first one finishes.
        ActionButton(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
            text = LocalizedStrings.strings.submit,
            loading = requestState.value.loading,
            enabled = !requestState.value.loading,
            onClick = {
                focusManager.clearFocus()
                viewModel.createPassword(state.value)
            })
    }
    // A NOT_FOUND error gets the fixed not-found message, and any other non-null error is turned
    // into text by ErrorMessages.userMessage. When error is null, neither branch runs and no
    // dialog is shown.
    val userException = requestState.value.error
    if (userException?.kind == CustomException.Kind.NOT_FOUND) {
        // Dismissing clears the requestState error.
        ErrorMessageIfAny(message = LocalizedStrings.strings.notFoundMessage, onDismiss = {
            viewModel.requestState.hideError()
        })
    } else userException?.let {
        ErrorMessageIfAny(
            message = ErrorMessages.userMessage(
                userException,
                null
            ),
            onDismiss = {
                viewModel.requestState.hideError()
            }
        )
    }
}
