/*
 * Sets banner and content visibility plus upload counters from the upload-progress and UI-model
 * states, each read once per call. A UI-model error takes precedence over a failed upload result.
 * Either one hides the content and shows the error banner, with the real text only in edit mode. A
 * Success upload with a successful UI model copies its progress, uploaded and total counts. No
 * upload, or one still loading, zeroes them. Any other combination leaves every state untouched.
 */
package com.soldenor.modules.posts.presentation.view

import com.obberex.base.ui.state.BaseUIModel
import com.obberex.core.extensions.getErrorMessage
import com.obberex.core.ui.components.media.MediaUploadProgress
import labels.ChildMemoriesLabelsProvider
import permissions.PermissionRequester
import state.MutableState2

private class AddEditPostScreenNewStateEffect(
    private val mediaUploadState: MutableState2<MediaUploadProgress?>,
    private val uiModelState: MutableState2<BaseUIModel>,
    private val isEditMode: PermissionRequester,
    private val errorMessageState: MutableState2<String>,
    private val contentVisibleState: MutableState2<Boolean>,
    private val errorVisibleState: MutableState2<Boolean>,
    private val progressState: MutableState2<Int>,
    private val uploadedState: MutableState2<Int>,
    private val totalState: MutableState2<Int>
) {
    suspend operator fun invoke() {
        val result = mediaUploadState.value
        val data = result as? MediaUploadProgress.ResultData
        val uiModel = uiModelState.value
        val errorMessage = when {
            // An error with a null message falls back to the errorFallbackMessage label.
            uiModel.error != null -> uiModel.error?.message
                ?: ChildMemoriesLabelsProvider.get().errorFallbackMessage
            // Only a ResultData whose success is false yields an error, with text taken from its
            // exception.
            data != null && !data.success -> getErrorMessage(data.exception)
            else -> null
        }
        if (errorMessage != null) {
            errorMessageState.value =
                if (isEditMode.value) errorMessage else ChildMemoriesLabelsProvider.get().genericErrorMessage
            setContentVisible(contentVisibleState, false)
            setErrorVisible(errorVisibleState, true)
        } else if (result is MediaUploadProgress.Success && uiModel.isSuccess) {
            progressState.value = result.progress
            uploadedState.value = result.uploaded
            totalState.value = result.total
            setErrorVisible(errorVisibleState, false)
            setContentVisible(contentVisibleState, true)
        } else if ((result == null || result is MediaUploadProgress.ResultLoading) && uiModel.isSuccess) {
            // No upload in progress: reset the counters
            progressState.value = 0
            uploadedState.value = 0
            totalState.value = 0
            setErrorVisible(errorVisibleState, false)
            setContentVisible(contentVisibleState, true)
        }
    }
}
