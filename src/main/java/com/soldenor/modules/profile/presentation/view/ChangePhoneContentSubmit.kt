/*
 * Waits for the loaded user state to succeed with a user whose id is non-empty, then sends the
 * phone and code held in the caller's states to requestPhoneChange. submitGuard is shared with the
 * success handler: it moves from 0 to 1 here, and changePhoneContentSuccess only acts while it is
 * 1.
 */
package com.soldenor.modules.profile.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel
import com.soldenor.modules.user.domain.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.viewmodel.UserManagementViewModel

/**
 * Submits the phone change once the user has loaded; the guard makes sure it is sent only once.
 */
@Composable
fun changePhoneContentSubmit(
    viewModel: UserManagementViewModel,
    userState: MutableState<BaseUIModel>,
    submitGuard: MutableIntState,
    phoneState: MutableState<String>,
    codeState: MutableState<String>,
) {
    LaunchedEffect(userState.value) {
        if (userState.value.isSuccess()) {
            val user = userState.value.data as UserEntity?
            val userId = user?.id
            if (!userId.isNullOrEmpty() &&
                submitGuard.intValue == 0
            ) {
                // Set before the request so that a later userState change cannot send the request
                // again.
                submitGuard.intValue = 1
                val phone = phoneState.value
                val code = codeState.value
                viewModel.requestPhoneChange(phone, code)
            }
        }
    }
}
