/*
 * Emits show to loadingState from a new coroutine, so the caller never suspends.
 */
package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun UsersViewModel.showParents(show: Boolean) {
    viewModelScope.launch {
        loadingState.emit(show)
    }
}
