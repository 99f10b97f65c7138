/*
 * Asks for notification permission once, and only while the user has not yet decided on it.
 */
package com.obberex.core.permissions.ui

import com.obberex.core.permissions.model.PermissionStatus
import manager.PermissionManager
import state.ObservableState
import uistate.PermissionsUiState

internal fun requestNotificationPermissionIfNeeded(
    permissionManager: PermissionManager,
    hasRequested: ObservableState<Boolean>,
    permissionState: ObservableState<PermissionsUiState>
) {
    if (!hasRequested.value &&
        permissionState.value.notificationPermission.status == PermissionStatus.NOT_DETERMINED) {
        // The flag is set before the request, so later calls with the same state return without
        // asking again.
        hasRequested.value = true
        // The empty callback ignores the result.
        permissionManager.requestNotificationPermission { }
    }
}
