/*
 * Passes the users currently selected in the view model to a result callback, but only when the
 * selection was not cancelled.
 */
package com.soldenor.modules.chat.presentation.view

import androidx.compose.runtime.MutableState
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel

fun deliverSelectedUsers(cancelled: Boolean, onResult: (ArrayList<*>) -> Unit, usersViewModel: UsersViewModel) {
    // On cancel the callback is never invoked, so the caller receives no list at all.
    if (!cancelled) {
        onResult(usersViewModel.getSelectedUsers())
    }
}

fun prepareUsersSelection(usersViewModel: UsersViewModel, userType: UserType, selectedText: MutableState<String?>) {
}
