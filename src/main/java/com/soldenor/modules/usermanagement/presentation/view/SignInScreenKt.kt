/*
 * Builds a two-step phone sign-in screen in Compose and sends every user action to a
 * SignInViewModel resolved through Koin. A NOT_COMPLETED error kind on the sign-in state marks the
 * second step. In that step the phone field locks, the password field appears and the main button
 * calls signIn instead of checkPhone. The view model's states are collected as Compose state:
 * their errors become ActionMessage prompts that clear them, and their successes call the caller's
 * navigation callbacks. Results handled during composition are then reset, by assigning empty data
 * or hiding the error, so they do not fire again on the next recomposition.
 */
package com.soldenor.modules.usermanagement.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.soldenor.Dimens
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading as AppButton
import com.soldenor.modules.base.presentation.view.ui.AppFooter
import com.soldenor.modules.base.presentation.view.ui.AppTextField
import com.soldenor.modules.base.presentation.view.ui.MessageText as LinkText
import com.soldenor.modules.base.presentation.view.ui.LoadingView
import com.soldenor.modules.base.presentation.view.ui.MessageText as NormalText
import com.soldenor.modules.base.presentation.view.ui.TitleText
import androidx.activity.compose.BackHandler
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import components.ActionMessage
import components.AppImage
import components.BackButtonIcon
import components.autoMirror
import localization.appStrings
import org.koin.androidx.compose.koinViewModel
import phoneinput.PhoneSignInWithCountryCode
import resources.Res
import resources.arrowForward
import resources.logo
import androidx.compose.foundation.clickable
import app.errors.ErrorMessages.defaultUserMessage as errorMessage
import app.errors.ErrorMessages.userMessage
import com.soldenor.core.extensions.noRippleClickable as clickableWithoutRipple
import theme.AppColors

@Composable
fun showSignInError(signInState: BaseUIModel<Boolean>, onAction: () -> Unit) {
    signInState.error?.also {
        if( signInState.error?.kind != CustomException.Kind.NOT_COMPLETED )
            ActionMessage( message = userMessage(it, null), onAction = onAction )
    }
}

@Composable
fun signInMainContent(
    phone: String,
    countryCode: String?,
    onVerificationAction: (String, Boolean, String) -> Unit,
    fromProfile: Boolean,
    onSignInDone: (UserEntity) -> Unit,
    onSkipClick: () -> Unit,
    onRegisterClick: (SignInSocialParam?) -> Unit,
    onBackPress: () -> Unit,
) {
    // The view model is shared by every lambda below, so all inputs, button presses and prompt
    // actions change the same state that this function reads back.
    val signInViewModel: SignInViewModel = koinViewModel()
    val localFocusManager = LocalFocusManager.current
    // Some states are unwrapped with by and others are kept as State objects and read through
    // value. Both kinds are read during composition, so a change to any of them recomposes the
    // screen.
    val signInParam by signInViewModel.signInParamFlow.collectAsState()
    val signInState by signInViewModel.signInState.uiModel.collectAsState()
    val userState = signInViewModel.userState.uiModel.collectAsState()
    val passwordErrorState = signInViewModel.passwordErrorState.uiModel.collectAsState()
    val sendCodeState = signInViewModel.sendCodeState.uiModel.collectAsState()
    val phoneVerificationState = signInViewModel.phoneVerificationState.uiModel.collectAsState()
    val showForgotPasswordDialog = remember { mutableStateOf(value = false) }
    val socialSignInState by signInViewModel.socialSignInState.uiModel.collectAsState()
    val socialSignInParam = signInViewModel.socialSignInParam.collectAsState()
    val socialLoading = signInViewModel.socialLoading.collectAsState(initial = false)

    // Keyed on phone and countryCode, so the view model is seeded once for each distinct pair
    // passed in. Later recompositions do not overwrite what the user has typed.
    LaunchedEffect(phone, countryCode) {
        signInViewModel.initPhone(phone, countryCode)
    }

    // The system back gesture always calls onSkipClick, even during the password step. The
    // on-screen arrow below follows its own rule.
    BackHandler { onSkipClick() }

    // Social loading is left out on purpose. It drives the LoadingView overlay instead of the
    // button spinner, so the sign-in button stays enabled during a social sign-in.
    val isLoading = remember {
        derivedStateOf {
            signInState.loading || userState.value.loading ||
                sendCodeState.value.loading || phoneVerificationState.value.loading
        }
    }

    // The empty-data check is what stops onSignInDone from being called again. Assigning
    // UserEntity.empty() and resetting the sign-in flow makes the condition false on the next
    // recomposition.
    if (userState.value.isSuccess && !userState.value.data.isEmpty()) {
        onSignInDone(userState.value.data)
        signInViewModel.userState.assignData(UserEntity.empty())
        signInViewModel.resetSignIn()
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(bottom = 10.dp)
    ) {
        // The inner column scrolls and takes IME padding, so the fields stay reachable while the
        // keyboard is open; the footer sits below it in the outer column. The top padding is
        // Dimens.screenPadding applied twice.
        Column(
            modifier = Modifier
                .fillMaxHeight(1f)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 30.dp)
                .padding(top = Dimens.screenPadding + Dimens.screenPadding)
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                BackButtonIcon(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(top = 20.dp)
                        .size(30.dp)
                        .clickableWithoutRipple {
                            // Leaving the password step goes back to the phone step first
                            if (signInState.error?.kind == CustomException.Kind.NOT_COMPLETED)
                                signInViewModel.signInState.hideError()
                            else
                                onBackPress()
                        }
                )
            }
            AppImage(
                modifier = Modifier.padding(top = 20.dp).size(110.dp).align(Alignment.CenterHorizontally),
                resource = Res.drawable.logo
            )
            TitleText(
                modifier = Modifier.padding(top = 30.dp).align(Alignment.CenterHorizontally),
                text = appStrings().signIn
            )
            // The keyboard Done action on the phone field calls signIn directly, while the button
            // below calls checkPhone in the phone step. The field is disabled during the password
            // step, so the phone cannot change after it has been accepted.
            PhoneSignInWithCountryCode(
                modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
                phone = signInParam.phone,
                countryCode = signInParam.countryCode,
                enabled = signInState.error?.kind != CustomException.Kind.NOT_COMPLETED,
                onPhoneChange = { signInViewModel.updatePhone(it) },
                onCountryCodeChange = { signInViewModel.updateCountryCode(it) },
                onDone = {
                    localFocusManager.clearFocus()
                    signInViewModel.signIn()
                },
                isLocaleError = signInState.error?.kind == CustomException.Kind.LOCALE_ERROR
            )
            // The password step is shown once the phone has been accepted
            if (signInState.error?.kind == CustomException.Kind.NOT_COMPLETED) {
                AppTextField(
                    modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                    label = appStrings().password,
                    value = signInParam.password ?: "",
                    onValueChange = { signInViewModel.updatePassword(it) },
                    onDone = {
                        localFocusManager.clearFocus()
                        signInViewModel.signIn()
                    },
                    isPassword = true
                )
                NormalText(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .clickable(enabled = !isLoading.value) { showForgotPasswordDialog.value = true },
                    text = appStrings().forgotPassword
                )
            }
            // The button's top gap shrinks from 40dp to 20dp in the password step, because the
            // password field and the forgot-password text already take up space above it.
            val buttonTopPadding = remember {
                derivedStateOf {
                    if (signInState.error?.kind == CustomException.Kind.NOT_COMPLETED) 20.dp else 40.dp
                }
            }
            // One button serves both steps: it calls checkPhone first, then signIn once
            // NOT_COMPLETED marks the password step.
            AppButton(
                modifier = Modifier.fillMaxWidth().padding(top = buttonTopPadding.value),
                text = appStrings().signIn,
                isLoading = isLoading.value,
                enabled = !isLoading.value,
                onClick = {
                    localFocusManager.clearFocus()
                    if (signInState.error?.kind == CustomException.Kind.NOT_COMPLETED)
                        signInViewModel.signIn()
                    else
                        signInViewModel.checkPhone()
                }
            )
            HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp).height(1.dp))
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                NormalText(text = appStrings().noAccount)
                // The colour is read once during composition and captured by the draw lambda.
                // drawBehind comes before padding in the chain, so the 1dp underline runs along
                // the bottom edge of the padded box and extends 5dp past the text on each side.
                val linkColor = AppColors.primary
                LinkText(
                    modifier = Modifier
                        .drawBehind {
                            drawLine(
                                color = linkColor,
                                start = Offset(0f, size.height),
                                end = Offset(size.width, size.height),
                                strokeWidth = 1.dp.toPx()
                            )
                        }
                        .padding(horizontal = 5.dp)
                        .clickableWithoutRipple { onRegisterClick(null) },
                    text = appStrings().register,
                    color = AppColors.primary
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 20.dp)
                    .clickableWithoutRipple { onSkipClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                LinkText(modifier = Modifier, text = appStrings().skip, color = AppColors.primary)
                // The SrcIn blend keeps the arrow image's alpha and replaces its colour with the
                // primary colour, so the icon matches the Skip text.
                AppImage(
                    modifier = Modifier.size(24.dp).autoMirror().padding(2.dp),
                    resource = Res.drawable.arrowForward,
                    colorFilter = BlendModeColorFilter(AppColors.primary, BlendMode.SrcIn)
                )
            }
        }
        AppFooter(modifier = Modifier.fillMaxWidth().padding(Dimens.screenPadding))

        // Either a successful phone verification or a successful sign-in returning true shows the
        // verify prompt. Only the phone verification state is cleared in the action; the "+20"
        // literal is the fallback when no country code is set.
        if ((phoneVerificationState.value.isSuccess && phoneVerificationState.value.data) ||
            (signInState.isSuccess && signInState.data)
        ) {
            ActionMessage(
                message = appStrings().verifyPhoneMessage + " (" + signInParam.phone + ")",
                onAction = {
                    if (phoneVerificationState.value.isSuccess)
                        signInViewModel.phoneVerificationState.assignData(false)
                    onVerificationAction(signInParam.countryCode ?: "+20", true, signInParam.phone)
                }
            )
        }

        // Counts wrong password attempts; from the second one on, a reset is offered
        val wrongAttempts = remember { mutableStateOf(1) }
        // Unverified accounts get a verification code requested for the current phone. Success
        // then flows through sendCodeState below.
        when (userState.value.error?.kind) {
            CustomException.Kind.NOT_VERIFIED, CustomException.Kind.USER_NOT_VERIFIED -> {
                signInViewModel.sendVerificationCode(signInParam.countryCode ?: "+20", signInParam.phone)
            }
            CustomException.Kind.WRONG_PASSWORD -> {
                // Worked example: wrongAttempts starts at 1. The first wrong password shows a
                // plain message whose action raises the count to 2. The next wrong password takes
                // this branch and offers a reset. Both of its buttons set the count back to 1. The
                // count lives in remember, so it restarts whenever this content leaves the
                // composition.
                if (wrongAttempts.value >= 2) {
                    ActionMessage(
                        message = appStrings().wrongPasswordMessage,
                        actionLabel = appStrings().forgotPassword,
                        onAction = {
                            wrongAttempts.value = 1
                            signInViewModel.userState.hideError()
                            signInViewModel.forgotPassword()
                        },
                        onDismiss = {
                            wrongAttempts.value = 1
                            signInViewModel.userState.hideError()
                        }
                    )
                } else {
                    ActionMessage(
                        message = appStrings().wrongPasswordMessage,
                        onAction = {
                            wrongAttempts.value += 1
                            signInViewModel.userState.hideError()
                        }
                    )
                }
            }
            else -> {
                // Any other error kind, including one with no kind, falls back to the generic
                // message and is cleared when the prompt's action is taken.
                userState.value.error?.also {
                    ActionMessage(message = errorMessage(it), onAction = { signInViewModel.userState.hideError() })
                }
            }
        }

        sendCodeState.value.error?.also {
            ActionMessage(message = errorMessage(it), onAction = { signInViewModel.sendCodeState.hideError() })
        }
        passwordErrorState.value.error?.also {
            ActionMessage(message = errorMessage(it), onAction = { signInViewModel.passwordErrorState.hideError() })
        }
        // The Boolean passed to onVerificationAction separates the two callers: false here, after
        // a code has been sent, and true from the verify prompt above. The sent state's data is
        // then set to the phone.
        if (sendCodeState.value.isSuccess) {
            onVerificationAction(signInParam.countryCode ?: "+20", false, signInParam.phone)
            signInViewModel.sendCodeState.assignData(signInParam.phone)
        }

        phoneVerificationState.value.error?.also {
            ActionMessage(message = errorMessage(it), onAction = { signInViewModel.phoneVerificationState.hideError() })
        }

        // Called last so the sign-in error prompt comes after the other prompts in this column.
        showSignInError(signInState = signInState, onAction = { signInViewModel.signInState.hideError() })

        // Opened from the forgot-password text, which cannot be clicked while any sign-in request
        // is loading. Resetting hides the dialog before calling forgotPassword.
        if (showForgotPasswordDialog.value) {
            ActionMessage(
                message = appStrings().forgotPasswordMessage,
                actionLabel = appStrings().resetPassword,
                dismissLabel = appStrings().cancel,
                onAction = {
                    showForgotPasswordDialog.value = false
                    signInViewModel.forgotPassword()
                },
                onDismiss = { showForgotPasswordDialog.value = false }
            )
        }

        // NOT_FOUND is kept out of the overlay's error because it is not shown to the user. It is
        // handled just below as a redirect to registration.
        LoadingView(
            modifier = Modifier.fillMaxSize(),
            loading = socialLoading.value || socialSignInState.loading,
            error = if (socialSignInState.error?.kind == CustomException.Kind.NOT_FOUND) null else socialSignInState.error,
            backgroundColor = AppColors.overlay,
            onDismissError = { signInViewModel.socialSignInState.hideError() }
        )
        // Mirrors the phone flow: after handing the user on, the data is emptied so the next
        // recomposition does not sign in again. Unlike the phone flow, resetSignIn is not called
        // here.
        if (socialSignInState.isSuccess && !socialSignInState.data.isEmpty()) {
            onSignInDone(socialSignInState.data)
            signInViewModel.socialSignInState.assignData(UserEntity.empty())
        }
        // An unknown social account continues to registration
        if (socialSignInState.error?.kind == CustomException.Kind.NOT_FOUND) {
            // The social parameters go to registration, unlike the register link, which passes
            // null. Hiding the error afterwards stops the redirect from repeating.
            onRegisterClick(socialSignInParam.value)
            signInViewModel.socialSignInState.hideError()
        }
    }
}
