/*
 * Restores the selection on every user in previousList and emits the mapped list to
 * previousSelectedUsers from a coroutine in the view model's scope.
 */
package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun UsersViewModel.updatePreviousSelectedUsers(previousList: List<UserUi>) {
    viewModelScope.launch {
        previousSelectedUsers.emit(previousList.map { it.matchPreviousSelection() })
    }
}
