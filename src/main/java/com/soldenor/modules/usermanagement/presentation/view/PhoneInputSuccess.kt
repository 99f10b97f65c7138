package com.soldenor.modules.usermanagement.presentation.view

import U0.W_2
import com.obberex.base.ui.state.BaseUIModel
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignupViewModel
import form.PhoneFormState

// On a successful result with data, resets the success flag and passes the form values on
suspend fun phoneInputSuccess(
    signupViewModel: SignupViewModel,
    onSuccess: (String, String, String) -> Unit,
    uiState: W_2<BaseUIModel>,
    formState: W_2<PhoneFormState>
) {
    // Both must hold, so a success without data passes nothing on.
    if (uiState.value.isSuccess && uiState.value.data != null) {
        // The success flag is cleared before onSuccess runs.
        signupViewModel.phoneInputState.assignSuccess(false)
        onSuccess(
            formState.value.phoneNumber,
            formState.value.countryCode,
            formState.value.countryName
        )
    }
}
