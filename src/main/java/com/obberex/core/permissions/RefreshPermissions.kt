package com.obberex.core.permissions

/**
 * Refreshes the permission statuses.
 */
fun PermissionSettingsViewModel.refreshPermissions() {
    // Unlike requestPermission, this leaves isRequestingPermission unchanged.
    permissionManager.refreshStatuses()
}
