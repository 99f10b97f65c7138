/*
 * Reacts to a successful phone-change state by giving success haptic feedback, clearing the view
 * model's error state and setting the dismissed flag, but only once changePhoneContentSubmit has
 * set submitGuard to 1.
 */
package com.soldenor.modules.profile.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel
import com.obberex.core.haptic.HapticType
import com.soldenor.modules.usermanagement.presentation.viewmodel.UserManagementViewModel
import haptic.HapticFeedback

@Composable
fun changePhoneContentSuccess(
    haptics: HapticFeedback,
    viewModel: UserManagementViewModel,
    uiState: MutableState<BaseUIModel>,
    submitGuard: MutableIntState,
    dismissedState: MutableState<Boolean>,
) {
    LaunchedEffect(uiState.value.isSuccess()) {
        // A success seen while the guard is still 0 is ignored.
        if (uiState.value.isSuccess() &&
            submitGuard.intValue == 1
        ) {
            haptics.perform(HapticType.SUCCESS)
            viewModel.errorState.assignData(null)
            dismissedState.value = true
        }
    }
}
