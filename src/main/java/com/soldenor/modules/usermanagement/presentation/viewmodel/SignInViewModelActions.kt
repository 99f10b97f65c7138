package com.soldenor.modules.usermanagement.presentation.viewmodel

import app.serial.builtin2.CreatePasswordParam
import com.soldenor.modules.usermanagement.data.model.SignInParam
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity

/**
 * The requests behind SignInViewModel's actions. Each one marks the shared loading state while it
 * runs and reports its result (or its error) on the state the screens watch for it:
 * - a code sent for sign-in: localeErrorState (true),
 * - a code sent to verify a phone: phoneErrorState (the dial code),
 * - a signed-in user (password, code or new password): userState,
 * - a code sent for a forgotten password: resetState (true),
 * - a verified phone: verifyState (true and the stored user).
 */
internal suspend fun doSignIn(viewModel: SignInViewModel, signInParam: SignInParam) =
    viewModel.request(viewModel.localeErrorState) {
        viewModel.signInParamFlow.value = signInParam
        viewModel.repository.signIn(signInParam)
    }

internal suspend fun doSendMobileVerification(viewModel: SignInViewModel, countryCode: String, mobile: String) =
    viewModel.request(viewModel.phoneErrorState) {
        viewModel.repository.sendMobileVerification(mobile, countryCode)
    }

internal suspend fun doVerifyPassword(viewModel: SignInViewModel, signInParam: SignInParam) =
    viewModel.request(viewModel.userState) {
        viewModel.repository.verifyPassword(signInParam)
    }

internal suspend fun doForgotPassword(viewModel: SignInViewModel, signInParam: SignInParam) =
    viewModel.request(viewModel.resetState) {
        viewModel.signInParamFlow.value = signInParam
        viewModel.repository.forgotPassword(signInParam)
    }

/** Sets the new password with the code sent; [onDone] runs once the user is signed in. */
internal suspend fun doResetPassword(
    onDone: (() -> Unit)?,
    viewModel: SignInViewModel,
    createPasswordParam: CreatePasswordParam,
) {
    viewModel.request(viewModel.userState) {
        viewModel.repository.resetPassword(createPasswordParam)
    }
    if (viewModel.userState.state.isSuccess) onDone?.invoke()
}

internal suspend fun doVerifyUser(
    viewModel: SignInViewModel,
    countryCode: String,
    phone: String,
    code: String,
    password: String?,
) = viewModel.request(viewModel.verifyState) {
    viewModel.repository.verifyUser(countryCode, phone, code, password)
}

/** Signs out locally and at the backend; the user state is emptied either way. */
internal suspend fun doSignOut(viewModel: SignInViewModel) {
    viewModel.getLoadingState().showData(true)
    try {
        viewModel.repository.signOut()
    } catch (e: Exception) {
        // The local session is gone anyway (the repository clears it whatever the backend answers).
    } finally {
        // Shown as a result: the menu leaves for the sign-in once the user state succeeds.
        viewModel.userState.showData(UserEntity.empty())
        viewModel.getLoadingState().showData(false)
    }
}

internal suspend fun doRemoveSignInParam(viewModel: SignInViewModel) {
    viewModel.signInParamFlow.value = SignInParam()
}

/** The create-password screen starts with the phone, code and country code it was opened with. */
fun createPasswordMainContentEffect(viewModel: SignInViewModel, phone: String, code: String, countryCode: String) {
    viewModel.signInParamFlow.value =
        viewModel.signInParamFlow.value.copy(phone = phone, code = code, countryCode = countryCode)
}
