package com.soldenor.modules.usermanagement.presentation.viewmodel

import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam

/**
 * The requests behind CompleteDataViewModel: the loading flag is set while one runs, and the
 * result (or error) goes to messageState (a code sent, an account registered: the phone the code
 * goes to) or userEntityState (a user signed in through a social account).
 */
private suspend fun <T> CompleteDataViewModel.run(state: MutableState<T>, block: suspend () -> T) {
    isLoading.showData(true)
    try {
        state.showData(block())
    } catch (e: Exception) {
        state.showError(e, false)
    } finally {
        isLoading.showData(false)
    }
}

/** Sends a verification code to [phone] (with dial code [countryCode]). */
internal suspend fun launchSendCode(viewModel: CompleteDataViewModel, phone: String, countryCode: String) =
    viewModel.run(viewModel.messageState) { viewModel.repository.sendMobileVerification(phone, countryCode) }

internal suspend fun launchRegister(viewModel: CompleteDataViewModel, param: SignInSocialParam) =
    viewModel.run(viewModel.messageState) {
        viewModel.repository.register(param)
        param.phoneNumber.orEmpty()
    }

internal suspend fun launchRegisterWithSocial(viewModel: CompleteDataViewModel, param: SignInSocialParam) =
    viewModel.run(viewModel.userEntityState) { viewModel.repository.registerWithSocial(param) }
