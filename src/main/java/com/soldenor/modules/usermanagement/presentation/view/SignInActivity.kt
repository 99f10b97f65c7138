/*
 * Builds the Compose sign-in screen. A phone field submits sign-in. When that fails with a
 * NOT_COMPLETED error, a password field and a forgot-password link appear, and the same button
 * then verifies the password instead. SignInMainContent collects the view model's parameter flow
 * and four state holders (sign-in, password user, mobile verification, forgot password) and
 * derives one loading flag from them. It turns their success and error values into alerts,
 * navigation callbacks or further view model calls, and a CANCELLED password result leads to
 * mobile verification, whose success opens verification.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.soldenor.R
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.clickWithDisable
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.core.presentation.view.ui.showAlert
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.AppTextField
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.passwordField
import com.soldenor.modules.base.presentation.view.ui.titleText
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import errorhandling.getErrorMessage
import theme.AppColors

/**
 * Shows an alert only for sign-in errors whose kind is neither HTTP nor NOT_COMPLETED; with no
 * error, or one of those two kinds, nothing is drawn. onAction is passed to the alert as its
 * action.
 */
@Composable
fun HandleSignInStatus(signInState :BaseUIModel<Boolean>, onAction: () -> Unit) {
    signInState.error?.let { error ->
        when (error.kind) {
            CustomException.Kind.HTTP, CustomException.Kind.NOT_COMPLETED -> {

            }
            else -> {
                showAlert(
                    message = getErrorMessage(LocalContext.current, error),
                    action = onAction
                )
            }
        }
    }
}

/**
 * onVerificationAction receives a flag that is true only when the code came from the
 * forgot-password request, plus the phone; onSignInDone receives the user once password
 * verification succeeds with non-empty data.
 */
@Composable
fun SignInMainContent(onVerificationAction:(Boolean,String) -> Unit ,onSignInDone: (UserEntity) -> Unit,onBackPress: () -> Unit) {

    val viewModel: SignInViewModel = viewModel()

    //Focus handler
    val focusManager = LocalFocusManager.current

    // Field edits write trimmed text straight into signInParamFlow, and every action reads its
    // current value rather than this collected snapshot.
    val signInParam by viewModel.signInParamFlow.collectAsState()

    val signInState by viewModel.signInState.uiModel.collectAsState()
    val passwordUser by viewModel.passwordUserState.uiModel.collectAsState()
    val mobileVerification by viewModel.mobileVerificationState.uiModel.collectAsState()
    val forgotPassword by viewModel.forgotPasswordState.uiModel.collectAsState()

    // After a successful sign-in, back calls assignData(false) on the sign-in state instead of
    // leaving the screen; only otherwise does onBackPress run.
    BackHandler {
        if (signInState.isSuccess) {
            viewModel.signInState.assignData(false)
        } else {
            onBackPress()
        }
    }

    // Reads the four delegated states inside derivedStateOf, so it recomputes when any of them
    // changes; true while any request is loading, e.g. a pending forgot-password call disables the
    // sign-in button as well.
    val isLoading by remember {
        derivedStateOf {
            signInState.loading || passwordUser.loading || mobileVerification.loading || forgotPassword.loading
        }
    }

    // Keyed on the whole model, so it reruns for each new passwordUser value, but navigates only
    // when the request succeeded and the returned user is not empty.
    LaunchedEffect(passwordUser) {
        if (passwordUser.isSuccess) {
            if (passwordUser.data.isEmpty.not()) {
                onSignInDone(passwordUser.data)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState())
            .background(color = AppColors.btnBackground)
            .padding(horizontal = 30.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        // Resets isSuccess only when sign-in succeeded with data true, the same condition that
        // shows the code-sent alert below; otherwise it leaves through onBackPress.
        BackIcon(Modifier
            .padding(top = 20.dp)
            .clickable {
                if (signInState.isSuccess && signInState.data) {
                    viewModel.signInState.updateState(
                        viewModel.signInState.state.copy(
                            isSuccess = false
                        )
                    )
                } else {
                    onBackPress()
                }
            }
        )

        Image(painter = painterResource(R.drawable.ic_app_logo_with_name), contentDescription = null, modifier = Modifier
            .padding(top = 30.dp)
            .align(Alignment.CenterHorizontally))

        titleText(Modifier
            .padding(top = 30.dp)
            .align(Alignment.CenterHorizontally), text = LocalStringResources.current.signIn)

        AppTextField(Modifier
            .fillMaxWidth()
            .padding(top = 20.dp), title = LocalStringResources.current.phoneNumber, value = signInParam.phone, keyboardType = KeyboardType.Number, singleLine = true, onValueChange = { viewModel.signInParamFlow.value = viewModel.signInParamFlow.value.copy(phone = it.trim()) }, onAction = {
            // Hide the keyboard
            focusManager.clearFocus()
            viewModel.signIn(viewModel.signInParamFlow.value)
        })

        // Password entry and forgot-password exist only while the sign-in error kind is
        // NOT_COMPLETED; no error or any other kind hides them.
        signInState.error?.kind?.let {
            if (it == CustomException.Kind.NOT_COMPLETED) {
                passwordField(Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp), title = LocalStringResources.current.password, value = signInParam.password.orEmpty(), keyboardType = KeyboardType.Password, singleLine = true, onValueChange = {
                    viewModel.signInParamFlow.value = viewModel.signInParamFlow.value.copy(password = it.trim())
                }, onAction = {
                    // Hide the keyboard
                    focusManager.clearFocus()
                    viewModel.verifyPassword(viewModel.signInParamFlow.value)
                })
                // Clickable only while nothing is loading; sends the current parameters, phone
                // included.
                MessageText(modifier = Modifier
                    .padding(
                        top = 5.dp
                    )
                    .clickWithDisable(
                        isLoading.not()
                    ) {
                        viewModel.forgotPassword(viewModel.signInParamFlow.value)
                    }, text = LocalStringResources.current.forgotPassword)
            }
        }

        // Picks its request from the same NOT_COMPLETED check, so once the first attempt reveals
        // the password field, the next press verifies the password instead of signing in again.
        ActionButtonWithLoading(Modifier
            .fillMaxWidth()
            .padding(top = 20.dp), title = LocalStringResources.current.signIn, isLoading = isLoading, isEnabled = isLoading.not(), onClick = {
            focusManager.clearFocus()
            if (signInState.error?.kind == CustomException.Kind.NOT_COMPLETED)
                viewModel.verifyPassword(viewModel.signInParamFlow.value)
            else
                viewModel.signIn(viewModel.signInParamFlow.value)
        })

        // Either a successful forgot-password request or a successful sign-in with data true shows
        // the code-sent alert with the phone. Dismissing it hides all three errors and clears both
        // isSuccess flags before navigating, so the alert is not shown again once those states
        // update. Example: a forgot-password success calls onVerificationAction(true, phone), a
        // sign-in success calls it with false.
        if (forgotPassword.isSuccess && forgotPassword.data || signInState.isSuccess && signInState.data) {
            showAlert(message = "${LocalStringResources.current.verificationCodeSent} (${signInParam.phone})", action = {
                viewModel.forgotPasswordState.hideError()
                viewModel.signInState.hideError()
                viewModel.passwordUserState.hideError()
                viewModel.signInState.updateState(
                    viewModel.signInState.state.copy(
                        isSuccess = false
                    )
                )
                viewModel.forgotPasswordState.updateState(
                    viewModel.forgotPasswordState.state.copy(
                        isSuccess = false
                    )
                )
                onVerificationAction(forgotPassword.isSuccess && forgotPassword.data, signInParam.phone)
            })
        }

        // Forgot-password errors get their own alert, whose action clears only that state's error.
        forgotPassword.error?.let { error ->
            showAlert(message = getErrorMessage(LocalContext.current, error), action = {
                viewModel.forgotPasswordState.hideError()
            })
        }

        // Dismissing clears the sign-in error; a NOT_COMPLETED error is not alerted there and
        // stays, keeping the password field visible.
        HandleSignInStatus(signInState) {
            viewModel.signInState.hideError()
        }
        // Binding Login flow
        passwordUser.let { model ->
            when (model.error?.kind) {
                // A CANCELLED password result is not shown as an error; it starts mobile
                // verification for the typed phone, once per distinct error value since the effect
                // is keyed on it.
                CustomException.Kind.CANCELLED -> {
                    LaunchedEffect(model.error) {
                        viewModel.sendMobileVerification(signInParam.phone)
                    }
                }
                // EMPTY_DATA shows a fixed message instead of the text mapped from the error.
                CustomException.Kind.EMPTY_DATA -> {
                    showAlert(message = LocalStringResources.current.emptyDataMessage, action = { viewModel.passwordUserState.hideError() })
                }
                else -> {
                    // Any other error, if present, is shown through getErrorMessage, and its
                    // action clears the password-user error.
                    model.error?.let { error ->
                        showAlert(message = getErrorMessage(LocalContext.current, error), action = {
                            viewModel.passwordUserState.hideError()
                        })
                    }
                }
            }

        }

        // Binding mobile verification
        mobileVerification.error?.let { error ->
            showAlert(message = getErrorMessage(LocalContext.current, error), action = {
                viewModel.mobileVerificationState.hideError()
            })
        }

        // Keyed on the model, so each new verification value is checked; success opens
        // verification with false, marking it as not a forgot-password flow.
        mobileVerification.let { model ->
            LaunchedEffect(model) {
                if (model.isSuccess) {
                    onVerificationAction(false, signInParam.phone)
                }
            }
        }
    }
}
