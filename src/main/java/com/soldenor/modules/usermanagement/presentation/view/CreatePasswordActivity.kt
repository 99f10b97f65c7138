/*
 * Renders a screen where the user sets a new password after a reset and submits it through
 * SignInViewModel. Typed values are written into the view model's signInParamFlow, read back as
 * state to fill the fields, and bundled into a ResetPasswordParam on submit. The view model's
 * userState uiModel then drives the loading button, the success callback and the error alerts.
 */
package com.soldenor.modules.usermanagement.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.LaunchedEffect
import colors.AppColors
import com.soldenor.R
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.core.presentation.view.ui.showAlert
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.passwordField
import com.soldenor.modules.base.presentation.view.ui.titleText
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import com.soldenor.modules.usermanagement.data.model.ResetPasswordParam
import errors.errorMessage

/**
 * The email and code arguments are copied into the view model's parameters once, on first
 * composition; onDone receives the user data from the success state.
 */
@Composable
fun CreatePasswordMainContent(
    email: String,
    code: String,
    enabled: Boolean,
    onDone: (UserEntity) -> Unit,
    onBackPress: () -> Unit
) {
    // Routes the system back gesture to the same callback as the on-screen back icon, so both
    // exits behave alike.
    BackHandler {
        onBackPress()
    }
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so it survives
    // recomposition and keeps the typed values.
    val signInViewModel: SignInViewModel = viewModel()
    val focusManager = LocalFocusManager.current
    // Collecting both flows as state makes the fields, button and alerts recompose whenever the
    // view model emits a new value.
    val signInParamState = signInViewModel.signInParamFlow.collectAsState()
    val userUiState = signInViewModel.userState.uiModel.collectAsState()
    // This runs when the success flag changes, so onDone is called once per success rather than
    // on every recomposition.
    LaunchedEffect(userUiState.value.isSuccess) {
        if (userUiState.value.isSuccess)
            onDone.invoke(userUiState.value.data)
    }
    // The constant key makes this run once when the composable enters composition; email goes in
    // as the first positional argument of copy.
    LaunchedEffect(true) {
        signInViewModel.signInParamFlow.value =
            signInViewModel.signInParamFlow.value.copy(email, code = code)
    }
   // Background is applied before padding, so the screen colour also covers the 30dp side margins.
   Column(
      modifier =  Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(AppColors.screenBackground)
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top
    ) {
        BackIcon(modifier = Modifier
            .padding(top = 20.dp)
            .clickable { onBackPress() }
        )
        val painter = painterResource(id = R.drawable.ic_app_logo_with_name)
        // A null contentDescription marks the logo as decorative for accessibility services.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 30.dp)
                .align(Alignment.CenterHorizontally),
        )
        titleText(
            text = LocalStringResources.current.createPasswordTitle,
            modifier = Modifier
                .padding(top = 30.dp)
                .align(Alignment.CenterHorizontally)
        )
        // Each change is trimmed before being stored, and the field shows the stored value, so
        // leading or trailing spaces never appear. The keyboard action moves focus down to the
        // confirm field.
        passwordField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            hint = LocalStringResources.current.passwordHint,
            value = signInParamState.value.password ?: "",
            keyboardType = KeyboardType.Password,
            singleLine = true,
            onValueChange = { password ->
                signInViewModel.signInParamFlow.value =
                    signInViewModel.signInParamFlow.value.copy(password = password.trim())
            },
            onDoneAction = {
                focusManager.moveFocus(FocusDirection.Down)
            }
        )

        // The keyboard Done action submits exactly like the button. It builds the request from the
        // state snapshot at that moment, taking phone, password, confirmation and code.
        passwordField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp), hint =  LocalStringResources.current.confirmPasswordHint, value = signInParamState.value.confirmPassword ?: "",
            imeAction = ImeAction.Done,
            keyboardType = KeyboardType.Password,
            singleLine = true,
            onValueChange = { confirmPassword ->
                signInViewModel.signInParamFlow.value =
                    signInViewModel.signInParamFlow.value.copy(confirmPassword = confirmPassword.trim())
            }, onDoneAction = {
                focusManager.clearFocus()
                signInViewModel.resetPassword(
                    ResetPasswordParam(signInParamState.value.phone , signInParamState.value.password,
                        passwordConformation = signInParamState.value.confirmPassword, code = signInParamState.value.code))
            }
        )
        // The button is disabled and shows progress while the request is loading, which stops a
        // second tap from sending a duplicate request.
        ActionButtonWithLoading(
            title = LocalStringResources.current.submitButtonTitle,
            progress = userUiState.value.loading,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            enabled = !userUiState.value.loading,
            onClick = {
                focusManager.clearFocus()
                signInViewModel.resetPassword(
                    ResetPasswordParam(signInParamState.value.phone , signInParamState.value.password,
                passwordConformation = signInParamState.value.confirmPassword, code = signInParamState.value.code))

            }
        )
    }

    // A NOT_FOUND error gets its own fixed message. The alert appears after the Column, and
    // pressing OK calls hideError on the user state.
    if (userUiState.value.error?.kind == CustomException.Kind.NOT_FOUND) {
        showAlert(
            LocalStringResources.current.notFoundMessage,
            onOkClick = {
                signInViewModel.userState.hideError()
            },
        )
    } else {
        // Any other error is turned into text by errorMessage using the current context. No alert
        // is shown while the error is null.
        userUiState.value.error?.let { error ->
            showAlert(
                errorMessage(LocalContext.current, error),
                onOkClick = {
                    signInViewModel.userState.hideError()
                },
            )
        }
    }

}
