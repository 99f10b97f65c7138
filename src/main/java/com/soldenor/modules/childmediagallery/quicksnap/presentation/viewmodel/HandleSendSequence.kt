/*
 * Sends the pending photo to the current children, moving _uiState through Progress 0, then
 * Progress 0.5 after the asset upload, then Sent, Failed or Cancelled. The URL from
 * uploadPhotoSync goes to childMediaRepository with every child id, and each exit after the first
 * Progress hides the pending indicator.
 */
package com.soldenor.modules.childmediagallery.quicksnap.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import logging.Logger
import state.UiState
import strings.appStrings

internal suspend fun QuickSnapViewModel.handleSend() {
    val children = _children.value
    val photo = pendingPhoto.value

    if (children.isEmpty() || photo == null) {
        Logger.log(6, "📸 [QuickSnap] Cannot send - missing children or photo", null)
        return
    }

    try {
        _uiState.value = UiState.Progress(children, photo, 0f)

        val (uploadedUrl, uploadError) = uploadPhotoSync(photo)
        // A null URL also comes from a success with an empty list, which has a null error, so the
        // default message is used.
        if (uploadedUrl == null) {
            pendingIndicator.hide(null)
            _uiState.value = UiState.Failed(children, photo, reason = uploadError ?: appStrings.defaultErrorMessage())
            return
        }

        _uiState.value = UiState.Progress(children, photo, 0.5f)
        childMediaRepository.upload(uploadedUrl, children.map { it.id })

        analytics.track(children.firstOrNull()?.id)
        pendingIndicator.hide(null)
        _uiState.value = UiState.Sent(children)
        // Launched on its own so handleSend returns without waiting for the nudge to be saved.
        viewModelScope.launch { markQuickSnapShown() }
    } catch (e: CancellationException) {
        // Let coroutine cancellation propagate
        pendingIndicator.hide(null)
        _uiState.value = UiState.Cancelled(children, photo, labelState.value)
        throw e
    } catch (e: Exception) {
        Logger.log(4, "📸 [QuickSnap] Upload failed", e)
        pendingIndicator.hide(null)
        _uiState.value = UiState.Failed(children, photo, reason = e.message ?: appStrings.defaultErrorMessage())
        return
    }
}
