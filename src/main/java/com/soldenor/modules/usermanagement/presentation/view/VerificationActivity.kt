/*
 * Phone verification screen that collects a one-time code and verifies it through SignInViewModel,
 * then routes on the result. Each keystroke updates otpState and validOtp, but otp changes only
 * when the field reports a complete code. That change starts verification automatically, and the
 * button starts it by hand. The screen watches verifyState.uiModel for the loading, success, data
 * and error values. On success it opens home or moves on to password creation, and on error it
 * shows a dismissible message.
 */
package com.soldenor.modules.usermanagement.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import com.soldenor.R
import com.soldenor.core.presentation.LocalStringResources as LocalAppStrings
import components.ErrorMessageIfAny
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBar
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.view.ui.otpTextField
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import app.errors.ErrorMessages
import theme.AppColors

@Composable
fun VerificationMainContent(
    phone: String,
    countryCode: String,
    isPasswordReset: Boolean,
    password: String?,
    onCreatePassword: (String) -> Unit,
    openHomeScreen: (UserEntity) -> Unit,
    onBackClick: () -> Unit
) {
    // Koin resolves the view model from the current ViewModelStoreOwner, so recompositions reuse
    // the same instance and its verifyState.
    val signInViewModel = koinViewModel<SignInViewModel>()
    var otpState by remember { mutableStateOf("") }
    var validOtp by remember { mutableStateOf(false) }
    // Because otp is only set from a completed entry, re-entering the same six digits leaves it
    // unchanged and the effect below does not run again; the button is then the only way to retry.
    var otp by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    BackHandler {
        onBackClick()
    }
    // Verify automatically once a full 6-digit code has been entered
    LaunchedEffect(key1 = otp) {
        // The length check stops the first launch from firing, when otp is still the empty string.
        // otpState is passed rather than otp, and the two hold the same text here because both are
        // set in the same completion callback.
        if (otp.length == 6) signInViewModel.verifyUser(countryCode, phone, otpState, password)
    }
    // Every emission of uiModel recomposes the screen, so the button state, the success routing
    // and the error message all follow the latest value.
    val uiState by signInViewModel.verifyState.uiModel.collectAsState()


    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    AppColors.AppColor,
                )
                .padding(horizontal = 30.dp)
                .verticalScroll(
                    state = rememberScrollState()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SoldeNorToolBar(
                message = LocalAppStrings.current.verificationToolbarTitle,
                onClick = onBackClick
            )
            Image(
                painter =  painterResource(id = R.drawable.app_icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 30.dp)
                    .size(200.dp)
            )
            TitleText(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 5.dp),
                text = LocalAppStrings.current.verificationHeader
            )
            TitleText(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                text = phone,
                color = AppColors.PhoneTextColor
            )
            otpTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                otpState,
                onOtpTextChange = { enteredOtp, isComplete ->
                    otpState = enteredOtp
                    validOtp = isComplete
                    if (isComplete) {
                        // Focus is cleared before otp is set, so the field loses focus just as
                        // automatic verification starts.
                        focusManager.clearFocus()
                        otp = enteredOtp
                    }

                }
            )
            // The button stays disabled until the code is complete and while a request is loading,
            // so a tap cannot send a second request during the first.
            ActionButtonWithLoading(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 50.dp),
                title = LocalAppStrings.current.verifyButtonText,
                enable = validOtp && !uiState.loading,
                isLoading = uiState.loading,
                onClick = {
                    focusManager.clearFocus()
                    signInViewModel.verifyUser(
                        countryCode, phone, otpState, password
                    )
                }
            )
        }
    }
    // This runs once each time isSuccess turns true, and is not repeated on recomposition or on
    // return to this screen.
    var successHandled by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(uiState.isSuccess) {
        // Resetting the flag when isSuccess goes back to false lets a later success be handled
        // again. The saveable flag is what stops a recreated screen from re-running the
        // navigation.
        if (!uiState.isSuccess) {
            successHandled = false
        } else if (!successHandled) {
            successHandled = true
            // A password reset or a sign-in with a password goes straight home. A phone-only sign-up
            // moves on to creating a password, with the verified code passed along.
            if (isPasswordReset || !password.isNullOrEmpty()) {
                // The second element of the success data is the UserEntity that is handed to the
                // home screen.
                openHomeScreen(uiState.data.second)
            } else {
                onCreatePassword(otpState)
                // After handing the code to password creation, the state's data is rewritten as a
                // pair with first set to false, keeping the same user entity.
                signInViewModel.verifyState.assignData(
                    Pair(
                        false,
                        uiState.data.second
                    )
                )
            }
        }
    }
    // The message stays on screen for as long as error is non-null. The raw error is converted to
    // display text by ErrorMessages.userMessage, and dismissing it calls hideError on verifyState.
    uiState.error?.let { error ->
        ErrorMessageIfAny(
            ErrorMessages.userMessage(error),
            onDismiss = {
                signInViewModel.verifyState.hideError()
            })
    }
}
