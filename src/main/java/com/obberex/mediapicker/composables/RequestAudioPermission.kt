/*
 * Asks for the audio recording permission and reports the result. The checker is found the same
 * way as in handleMediaPickerAction: from the argument, from the cached state, or newly created
 * and cached. The current status is checked first, and only Granted, NotApplicable or Denied go on
 * to a request. A request that ends Granted, NotApplicable or Denied is passed to onResult. Every
 * path ends with onDenied.onFinished except the two PermissionRequiresSettings returns, which exit
 * without calling it.
 */
package com.obberex.mediapicker.composables

import U0.W_2
import android.content.Context
import com.obberex.core.image.MediaType
import com.obberex.mediapicker.permissions.PermissionChecker
import hb.MediaPickerCallback
import k6.PermissionCheckerFactory
import nb.PermissionDenied
import nb.PermissionGranted
import nb.PermissionNotApplicable
import nb.PermissionRequiresSettings
import nb.PermissionStatus2
import nb.PermissionUnavailable

internal suspend fun requestAudioPermission(
    onResult: ((MediaType, PermissionStatus2) -> Unit)?,
    onDenied: MediaPickerCallback,
    initialPermissions: PermissionChecker?,
    context: Context,
    permissionHandlerState: W_2<PermissionChecker?>
) {
    try {
        val permissions = initialPermissions ?: permissionHandlerState.value ?: run {
            permissionHandlerState.value = PermissionCheckerFactory.create(context)
            permissionHandlerState.value
        }
        if (permissions == null) {
            onDenied.onFinished()
            return
        }

        val storagePermission = permissions.checkAudioPermission()
        when (storagePermission) {
            // Returns without calling onFinished, so the caller gets no completion signal on this
            // path.
            PermissionRequiresSettings -> return
            PermissionGranted,
            PermissionNotApplicable,
            PermissionDenied -> Unit
            else -> {
                if (storagePermission is PermissionUnavailable) {
                    onDenied.onFinished()
                    return
                }
                if (storagePermission == null) {
                    onDenied.onFinished()
                    return
                }
                onDenied.onFinished()
                return
            }
        }

        val audioPermission = permissions.requestAudioPermission()
        when (audioPermission) {
            PermissionRequiresSettings -> return
            PermissionGranted,
            PermissionNotApplicable -> {
                onResult?.invoke(MediaType.RECORD_AUDIO, audioPermission ?: PermissionGranted)
                onDenied.onFinished()
            }
            PermissionDenied -> {
                onResult?.invoke(MediaType.RECORD_AUDIO, audioPermission)
                onDenied.onFinished()
            }
            else -> {
                // Outcomes other than the three reported ones end with onFinished and no onResult.
                if (audioPermission is PermissionUnavailable) {
                    onDenied.onFinished()
                } else if (audioPermission == null) {
                    onDenied.onFinished()
                    return
                } else {
                    onDenied.onFinished()
                    return
                }
            }
        }
    } catch (e: Exception) {
        onDenied.onFinished()
    }
}
