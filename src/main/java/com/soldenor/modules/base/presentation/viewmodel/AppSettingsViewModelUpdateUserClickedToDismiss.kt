/*
 * Records a dismissal by emitting a copy of the current force-update model with true as its fourth
 * argument. The update flags and the app version are kept unchanged.
 */
package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.serial.builtin.ForceUpdateUIModel
import kotlinx.coroutines.launch

internal fun AppSettingsViewModel.updateUserClickedToDismiss() {
    viewModelScope.launch {
        val currentState = forceUpdateFlow.value
        forceUpdateFlow.emit(
            ForceUpdateUIModel(
                currentState.hasUpdate,
                currentState.isForceUpdate,
                currentState.currentAppVersion,
                true,
            ),
        )
    }
}
