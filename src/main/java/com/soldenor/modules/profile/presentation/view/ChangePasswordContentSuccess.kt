/*
 * Once the password-change UI state reports success, optionally saves the new password to the
 * biometric credential store, clears the view model's form and result state, and then calls
 * onSuccess.
 */
package com.soldenor.modules.profile.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel
import com.obberex.biometric.BiometricCredentialStore
import com.soldenor.modules.profile.presentation.viewmodel.ChangePasswordViewModel
import form.ChangePasswordFormState

@Composable
fun changePasswordContentSuccess(
    saveCredentials: Boolean,
    credentialStore: BiometricCredentialStore,
    viewModel: ChangePasswordViewModel,
    onSuccess: () -> Unit,
    uiState: MutableState<BaseUIModel>,
    formState: MutableState<ChangePasswordFormState>,
) {
    // Keyed on the success flag, so the effect restarts only when that flag flips, not on every
    // other uiState change.
    LaunchedEffect(uiState.value.isSuccess()) {
        if (uiState.value.isSuccess()) {
            if (saveCredentials) {
                // Update the stored biometric password
                credentialStore.savePassword(formState.value.password)
            }
            viewModel.formStateFlow.value = ChangePasswordFormState()
            viewModel.resultState.assignData(false)
            onSuccess()
        }
    }
}
