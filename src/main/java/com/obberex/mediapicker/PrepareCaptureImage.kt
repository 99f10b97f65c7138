/*
 * Turns loading on and asks for permission, launching capture only on Granted. Denial or an
 * exception from launch turns loading off and dismisses, while any other result leaves loading on.
 */
package com.obberex.mediapicker

import launcher.CaptureLauncher
import com.obberex.mediapicker.permissions.MediaPermissionResult
import loading.LoadingController
import permission.PermissionRequester

internal suspend fun prepareCaptureImage(
    loadingController: LoadingController,
    permissionRequester: PermissionRequester,
    captureLauncher: CaptureLauncher
) {
    loadingController.setLoading(true)
    when (permissionRequester.request()) {
        MediaPermissionResult.Granted -> {
            try {
                captureLauncher.launch()
            } catch (_: Exception) {
                loadingController.setLoading(false)
                loadingController.dismiss()
            }
        }
        MediaPermissionResult.Denied -> {
            loadingController.setLoading(false)
            loadingController.dismiss()
        }
        else -> {}
    }
}
