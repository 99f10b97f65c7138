/*
 * Sends a permission request for one AppPermissionType to the view model's permissionManager. It
 * marks the view model as requesting, builds a callback with permissionResultCallback, and passes
 * that callback to the platform request that fits the type.
 */
package com.obberex.core.permissions

import android.Manifest
import android.os.Build
import com.obberex.core.permissions.model.AppPermissionType
import logging.Logger

fun PermissionSettingsViewModel.requestPermission(type: AppPermissionType) {
    isRequestingPermission.value = true

    // The same callback serves every branch, so each type reports its result through one path.
    val callback = permissionResultCallback(type)

    Logger.log("PermissionManager: Requesting permission for $type")

    when (type) {
        AppPermissionType.NOTIFICATIONS -> permissionManager.requestNotificationPermission(callback)
        AppPermissionType.CAMERA -> permissionManager.requestPermission(Manifest.permission.CAMERA, callback)
        AppPermissionType.LOCATION -> permissionManager.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, callback)
        AppPermissionType.STORAGE -> {
            // Scoped storage: no runtime permission is needed from Android 10 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and later no dialog is shown: the callback gets true at once, and
                // refreshStatuses then updates the stored statuses.
                callback(true)
                permissionManager.refreshStatuses()
            } else {
                permissionManager.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, callback)
            }
        }
        AppPermissionType.MICROPHONE -> permissionManager.requestPermission(Manifest.permission.RECORD_AUDIO, callback)
    }
}
