/*
 * Compose side effects that copy the create-story view model's results into screen state.
 * observeResult handles each new ResultState: dimensions fill width, height and duration and start
 * the uploading flag, while a failed ResultData sets the error message and opens the dialog.
 * collectUpload listens to the upload manager's flow and, on success, clears that shared flag and
 * passes the data on with both launchers in scope as receivers. idleEffect launches an empty
 * effect.
 */
package com.soldenor.modules.stories.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.obberex.core.extensions.toErrorMessage
import com.soldenor.modules.stories.presentation.viewmodel.CreateStoryViewModel
import permissions.PermissionRequester
import picker.MediaPickerLauncher
import result.ResultData
import result.ResultDimensions
import result.ResultState

@Composable
internal fun observeResult(
    uiStateHolder: MutableState<ResultState>,
    widthState: MutableState<Int?>,
    heightState: MutableState<Int?>,
    durationState: MutableState<Int?>,
    uploadingState: MutableState<Boolean>,
    errorMessageState: MutableState<String>,
    errorDialogState: MutableState<Boolean>,
) {
    // Keyed on the held value, so a different ResultState restarts the effect while an equal one
    // does not.
    LaunchedEffect(uiStateHolder.value) {
        when (val uiState = uiStateHolder.value) {
            is ResultDimensions -> {
                widthState.value = uiState.width
                heightState.value = uiState.height
                durationState.value = uiState.duration
                uploadingState.value = true
            }

            is ResultData -> {
                if (!uiState.isSuccess) {
                    errorMessageState.value = uiState.error.toErrorMessage()
                    errorDialogState.value = true
                }
            }

            else -> {}
        }
    }
}

/**
 * Side effect for uploading assets from the viewModel's upload flow.
 */
@Composable
internal fun collectUpload(
    viewModel: CreateStoryViewModel,
    imagePickerLauncher: MediaPickerLauncher?,
    cameraPermissionLauncher: PermissionRequester,
    uploadingState: MutableState<Boolean>,
    shouldCollectFlowState: MutableState<Boolean>,
) {
    // The Unit key starts collection once and keeps it running until this composable leaves the
    // composition.
    LaunchedEffect(Unit) {
        viewModel.uploadManager.uploadFlow.collect others@{
            with(imagePickerLauncher) {
                with(cameraPermissionLauncher) {
                    when (it) {
                        is ResultData -> {
                            if (it.isSuccess) {
                                uploadingState.value = false
                                // Successful results with null data return to the others label and
                                // skip this call, after uploadingState was already cleared.
                                closeOrLaunchCreateStoryActivity(
                                    it.data ?: return@others,
                                    shouldCollectFlowState,
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Effect that does no work.
 */
@Composable
internal fun idleEffect() {
    LaunchedEffect(Unit) {
    }
}
