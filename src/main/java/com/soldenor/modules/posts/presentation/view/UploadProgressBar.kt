/*
 * Shows a video upload's progress row and its completion notice, both driven by the uploadState of
 * a Koin-injected VideoUploadViewModel. uploadProgress draws the row while both the caller's show
 * flag and the user's own choice allow it. It offers a cancel button only while the upload is in
 * progress. It always composes uploadSuccessView for the same media type. That view raises a
 * banner and a non-cancelable dialog when an upload of that type succeeds, and confirming the
 * dialog resets the view model.
 */
@file:JvmMultifileClass
@file:JvmName("AddEditPostFragmentNewKt")

package com.soldenor.modules.posts.presentation.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import components.MessageDialog
import components.SuccessBanner
import localization.appStrings
import logging.AppLogger
import modifiers.noRippleClickable
import org.koin.compose.koinInject
import uploads.isUploadInProgress

/*
 * The upload progress bar shown over a screen (and on the home) while a video uploads, with the
 * banner and dialog that report the finished upload.
 */

@Composable
fun uploadProgress(
    modifier: Modifier,
    show: Boolean,
    cancelable: Boolean,
    loading: Boolean,
    type: MediaSourceType,
    strokeWidth: Dp = 2.dp,
    color: Color = AppColors.LightBackground,
    onCancelClick: () -> Unit,
    onUploadSuccess: (MediaSourceType) -> Unit,
    onClick: (MediaSourceType) -> Unit
) {
    val videoUploadFragmentViewModel: VideoUploadViewModel = koinInject()
    val uploadState = videoUploadFragmentViewModel.uploadState.uiModel.collectAsState()
    // Set to false when the user taps cancel; nothing in this function sets it back to true, so
    // the row stays hidden after a cancel even if show changes.
    val showByAction = remember {
        mutableStateOf(true)
    }
    // Seeded from both flags at first composition; the effect below keeps it in step whenever show
    // or showByAction changes.
    val shouldShow = remember {
        mutableStateOf(show && showByAction.value)
    }
    // Writes a log line on every recomposition of this function.
    AppLogger.log(
        "AppDebug: shouldShow UploadProgress() shouldShow = ${shouldShow.value}, show = $show, showByAction = ${showByAction.value}"
    )
    LaunchedEffect(key1 = show, key2 = showByAction.value) {
        shouldShow.value = show && showByAction.value
    }
    AnimatedVisibility(visible = shouldShow.value) {
        Row(
            modifier = modifier.background(color).noRippleClickable(enabled = true) { onClick(type) }.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = strokeWidth)
            Spacer(modifier = Modifier.weight(1f))
            // Cancel is offered only when the caller allows it, the caller is not loading, and
            // isUploadInProgress accepts the current status.
            if (cancelable && !loading && isUploadInProgress(uploadState.value.data.status)) {
                // The row is hidden first, then the caller's cancel runs.
                IconButton(onClick = {
                    showByAction.value = false
                    onCancelClick()
                }) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }
    // Composed outside AnimatedVisibility, so the success notice still appears after the row was
    // hidden or cancelled.
    uploadSuccessView(type, onUploadSuccess)
}

@Composable
fun uploadSuccessView(type: MediaSourceType, onAction: (MediaSourceType) -> Unit) {
    val videoUploadFragmentViewModel: VideoUploadViewModel = koinInject()
    val uploadState = videoUploadFragmentViewModel.uploadState.uiModel.collectAsState()
    val showOnSuccess = remember {
        mutableStateOf(false)
    }
    val showUploadedDialog = remember {
        mutableStateOf(false)
    }
    val status = uploadState.value.data.status
    // Re-checked on each status change. The upload must be of this view's type, succeeded and no
    // longer in progress, so a bar for another media type ignores it.
    LaunchedEffect(key1 = status) {
        val mediaUploadState = uploadState.value
        if (mediaUploadState.data.mediaSource == type && mediaUploadState.isSuccess && !isUploadInProgress(status)) {
            showOnSuccess.value = true
            showUploadedDialog.value = true
        }
    }
    if (showOnSuccess.value) {
        SuccessBanner(modifier = Modifier.fillMaxWidth(), text = appStrings().videoUploaded)
    }
    if (showUploadedDialog.value) {
        // The dialog cannot be dismissed except by confirming. Confirming hides the banner and the
        // dialog, calls onAction, and then resets the view model.
        MessageDialog(
            message = appStrings().videoUploaded,
            cancelable = false,
            onConfirm = {
                showUploadedDialog.value = false
                showOnSuccess.value = false
                onAction(type)
                videoUploadFragmentViewModel.reset()
            }
        )
    }
}
