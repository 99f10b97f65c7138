/*
 * Handles one media picker action against the shared UiState. A result whose requestKey equals
 * lastRequestKey is ignored. Otherwise a permission checker is taken from the argument, then from
 * the cached state, or else created by the factory and cached. Its check or request outcome either
 * parks the request as pendingRequest or goes to onResult, followed by onComplete. A cancellation
 * only clears a parked request.
 */
package com.obberex.mediapicker.composables

import U0.W_2
import android.content.Context
import com.obberex.core.image.MediaType
import com.obberex.mediapicker.permissions.PermissionChecker
import hb.MediaPickerAction
import hb.MediaPickerCancelled
import hb.MediaPickerResult
import hb.UiState
import k6.PermissionCheckerFactory
import nb.PermissionGranted
import nb.PermissionRequiresSettings
import nb.PermissionStatus2

internal suspend fun handleMediaPickerAction(
    action: MediaPickerAction,
    onResult: ((MediaType, PermissionStatus2) -> Unit)?,
    onComplete: () -> Unit,
    state: W_2<UiState>,
    permissionHandler: PermissionChecker?,
    context: Context,
    permissionHandlerState: W_2<PermissionChecker?>
) {
    when (action) {
        is MediaPickerResult -> {
            val result = action as MediaPickerResult
            // Skip a request that has already been handled.
            if (result.requestKey == state.value.lastRequestKey) {
                return
            }

            val handler = permissionHandler ?: permissionHandlerState.value ?: run {
                permissionHandlerState.value = PermissionCheckerFactory.create(context)
                permissionHandlerState.value
            }
            if (handler == null) {
                // With no checker, the request is parked and its key is recorded, so a repeat of
                // the same key is then dropped by the check above.
                state.value = state.value.copy(isRequesting = false, pendingRequest = result, lastRequestKey = result.requestKey)
                return
            }

            val status = handler.checkPermission(result.mediaType)
            if (status is PermissionRequiresSettings) {
                state.value = state.value.copy(isRequesting = false, pendingRequest = result, lastRequestKey = result.requestKey)
                return
            }
            // A granted status is reported and ends the request. Every other status goes on
            // to requestPermission.
            if (status is PermissionGranted) {
                onResult?.invoke(result.mediaType, status)
                state.value = state.value.copy(lastRequestKey = result.requestKey)
                onComplete()
                return
            }

            val locationPermission = handler.requestPermission(result.mediaType)
            if (locationPermission is PermissionRequiresSettings) {
                // Builds a fresh UiState instead of copying, so every field not named here goes
                // back to its constructor default. isPending is set only on this path, and
                // clearPendingFlag resets it.
                state.value = UiState(
                    isRequesting = false,
                    pendingRequest = result,
                    lastRequestKey = result.requestKey,
                    isPending = true
                )
                return
            }

            // Any other outcome, such as a denial, is still reported through onResult before
            // completing.
            onResult?.invoke(result.mediaType, locationPermission)
            state.value = state.value.copy(lastRequestKey = result.requestKey)
            onComplete()
        }
        is MediaPickerCancelled -> {
            // Only pendingRequest and isRequesting change. lastRequestKey is kept, so a cancelled
            // key still counts as handled.
            if (state.value.pendingRequest != null) {
                state.value = state.value.copy(isRequesting = false, pendingRequest = null)
            }
        }
    }
}
