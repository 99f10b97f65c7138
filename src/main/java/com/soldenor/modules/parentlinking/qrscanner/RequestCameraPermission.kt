/*
 * Requests camera permission through a Compose activity-result launcher, using the shared
 * permission state to avoid asking again.
 */
package com.soldenor.modules.parentlinking.qrscanner

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal fun requestCameraPermission(
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    hasPermission: MutableState<Boolean>
) {
    // The state is only read here, never written.
    if (!hasPermission.value) {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }
}
