/*
 * Runs a two-step phone verification flow inside a dialog. The first step lets the user edit and
 * submit a mobile number, and the second collects a code and submits it for checking. Both steps
 * share one SignInViewModel: MobileVerifyView calls sendMobileVerification and watches
 * phoneErrorState, while MobileOtpView calls verifyUser and watches verifyState. Each dialog entry
 * point keeps a step counter and the confirmed number in remembered state, moves forward through
 * onNext and moves back through onBack. One dialog shows itself for a loaded user whose
 * mobileVerified is not true, and the other follows a visible flag and closes through its
 * onDismiss callback.
 */
package com.soldenor.modules.usermanagement.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.soldenor.core.presentation.LocalStringResources as LocalStrings
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.AppTextField
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.usermanagement.presentation.view.ui.otpTextField
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import errors.errorMessage as toMessage
import org.koin.compose.koinInject
import theme.AppColors

/**
 * Submits the code either automatically, once otpTextField reports a valid entry, or from the
 * confirm button, and reacts to the verifyState ui model on every recomposition.
 */
@Composable
fun MobileOtpView(modifier: Modifier, countryCode: String, mobile: String, isResend: Boolean, password:String?,mViewModel: SignInViewModel, onBack: () -> Unit, onFinish: () -> Unit){
    val uiModel by mViewModel.verifyState.uiModel.collectAsState()

    // otp follows every keystroke, but code is only set when otpTextField reports the value valid,
    // so the effect keyed on code runs only for validated entries.
    var otp by remember { mutableStateOf("") }
    var otpValid by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    var code by remember { mutableStateOf("") }
    // Verify automatically once a complete 6-digit code has been entered
    LaunchedEffect(code) {
        // otp and code are set in the same callback, so the value sent here is the one just
        // validated. Typing the sixth digit makes code a six-character string, the effect
        // restarts, the length check passes and verifyUser runs. Entering the same code again
        // leaves the key unchanged and does not refire the effect.
        if (code.length == 6) {
            mViewModel.verifyUser(countryCode,mobile,otp,password)
        }
    }
    if (uiModel.isSuccess) {
        // onFinish runs only when the result's first value is true.
        if(uiModel.data.first) {
            onFinish()
        }
    }
    // The snackbar stays in the composition for as long as verifyState holds an error, and its
    // text comes from the error's toMessage mapping.
    uiModel.error?.let {
        ShowSnackbar(
            modifier = Modifier
                .fillMaxWidth(),
            message = it.toMessage()
        )
    }
    Column(modifier = modifier) {
        // In both dialogs onBack sets step to 0, which returns to the number entry step.
        BackIcon(modifier = Modifier.padding(start = 10.dp, top = 20.dp).align(Alignment.Start).clickable {
            onBack()
        })
        MessageText(modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 5.dp), message = LocalStrings.current.mobileOtpTitle)
        MessageText(modifier = Modifier.align(Alignment.CenterHorizontally), message = mobile, color = AppColors.accent)

        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            otpTextField(
                modifier = Modifier.align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .padding(
                        top = 20.dp
                    ),
                otpText = otp,
                onOtpTextChange = { value, isValid ->
                    otp = value
                    otpValid = isValid
                    if (isValid) {
                        focusManager.clearFocus()
                        code = value
                    }
                }
            )
        }
        // The button is disabled while a request is loading, which blocks a second verifyUser
        // call. It also lets the user resend a code that the effect would not send again because
        // its key is unchanged.
        ActionButtonWithLoading(
            modifier = Modifier.fillMaxWidth(),
            text = LocalStrings.current.confirm,
            loading = uiModel.loading,
            enabled = otpValid && !uiModel.loading,
            onClick = {
                focusManager.clearFocus()
                mViewModel.verifyUser(countryCode,mobile,otp,password)
            }
        )
    }
}
/**
 * The number is edited locally and is only sent to the view model when confirm is pressed,
 * together with the given countryCode.
 */
@Composable
fun MobileVerifyView(modifier: Modifier, countryCode: String, mobile: String,  mViewModel: SignInViewModel, onNext: (String) -> Unit){
    val focusManager = LocalFocusManager.current
    // sendMobileVerification's request result lands in phoneErrorState.
    val uiModel by mViewModel.phoneErrorState.uiModel.collectAsState()
    // remember keeps the first mobile value, so a later change to the mobile argument does not
    // reset what the user typed.
    var phone by remember { mutableStateOf(mobile) }

    Column(modifier = modifier){
        ToolBarTitleText(modifier = Modifier.align(Alignment.CenterHorizontally).padding(vertical = 20.dp), text = LocalStrings.current.mobileVerificationTitle)
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            AppTextField(
                modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(horizontal = 10.dp),
                label = LocalStrings.current.mobileNumber,
                value = phone,
                imeAction = ImeAction.Done,
                keyboardType = KeyboardType.Number,
                onValueChange = {
                    phone = it
                },
                onDone = {}
            )
        }
        ActionButtonWithLoading(modifier = Modifier.fillMaxWidth(),
            text = LocalStrings.current.confirm,
            loading = uiModel.loading,
            enabled = !uiModel.loading,
            onClick = {
                focusManager.clearFocus()
                mViewModel.sendMobileVerification(countryCode, phone)
            }
        )
        // onNext receives the number the user actually typed, not the original argument. After
        // that, phoneErrorState.assignData is called with the original mobile value.
        if(uiModel.isSuccess){
            onNext(phone)
            mViewModel.phoneErrorState.assignData(mobile)
        }
        uiModel.error?.let {
            ShowSnackbar(
                modifier = Modifier
                    .fillMaxWidth(),
                message = it.toMessage()
            )
        }
    }
}

/**
 * This dialog passes no-op dismiss and finish callbacks, so it only leaves the screen when the
 * collected user state no longer meets this condition.
 */
@Composable
fun ShowMobileVerificationDialog() {
    val appInfoViewModel = koinInject<AppInfoViewModel>()
    val userState by appInfoViewModel.user.collectAsState()
    // This value is captured at first composition and falls back to an empty string when the user
    // has no phone number. It is replaced by the submitted number in onNext.
    var phoneState by remember {mutableStateOf(userState.phoneNumber ?: "")}
    if (!userState.isEmpty() && userState.mobileVerified != true) {
        val signInViewModel = koinInject<SignInViewModel>()
        // The dialog body is half the screen height, for example 800 dp of screen gives 400.dp.
        // countryCode defaults to "+20" when the user has none.
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // Step 0 shows number entry, and any other value shows code entry.
        var step by remember { mutableStateOf(0) }
        BaseDialogView(content = {
            when (step) {
                0 -> {
                    MobileVerifyView(modifier = Modifier.fillMaxWidth().height(screenHeight * 50 / 100), countryCode = userState.countryCode ?: "+20", mobile = userState.phoneNumber?: "", mViewModel = signInViewModel, onNext = {
                        phoneState = it
                        step = 1
                    })
                }
                else -> {
                    MobileOtpView(modifier = Modifier.fillMaxWidth().height(screenHeight * 50 / 100), countryCode = userState.countryCode ?: "+20", mobile = phoneState, isResend = false, password = null, mViewModel =  signInViewModel, onBack = {step = 0}, onFinish = {})
                }
            }
        }, onDismiss = {})
    }
}

/**
 * This variant is driven by the caller through visible and reports both dismissal and successful
 * verification through onDismiss.
 */
@Composable
fun ShowMobileVerificationDialog(visible: Boolean, onDismiss: () -> Unit) {
    val appInfoViewModel = koinInject<AppInfoViewModel>()
    val userState by appInfoViewModel.user.collectAsState()
    // This value stays nullable here and is turned into an empty string where it is passed to
    // MobileOtpView.
    var phoneState by remember {mutableStateOf(userState.phoneNumber)}
    if (visible) {
        val signInViewModel = koinInject<SignInViewModel>()
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // step is remembered inside the visible branch, so hiding the dialog drops it and
        // reopening starts again at number entry.
        var step by remember { mutableStateOf(0) }
        BaseDialogView(content = {
            when (step) {
                0 -> {
                    MobileVerifyView(modifier = Modifier.fillMaxWidth().height(screenHeight * 50 / 100), countryCode = userState.countryCode ?: "+20", mobile = userState.phoneNumber?: "", mViewModel = signInViewModel, onNext = {
                        phoneState = it
                        step = 1
                    })
                }
                else -> {
                    // onFinish forwards to onDismiss, so a verification whose result's first value
                    // is true closes the dialog through the caller.
                    MobileOtpView(modifier = Modifier.fillMaxWidth().height(screenHeight * 50 / 100), countryCode = userState.countryCode ?: "+20", mobile = phoneState?: "", isResend = false, password = null, mViewModel =  signInViewModel, onBack = {step = 0}, onFinish = {onDismiss()})
                }
            }
        }, onDismiss = { onDismiss() })
    }
}
