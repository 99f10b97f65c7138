/*
 * Provides composables for a message composer. AddMessageView and ChatAddMessageView keep a
 * remembered text state that is seeded from the caller's message. AddMessageViewBottom keeps its
 * own state, which starts empty. Each of these three reads the focus manager, places the state and
 * the callbacks into a content composable, and passes that content to i_2.b with a 10.dp shape.
 * ChatAddMessageView also tracks the recording state and forwards video upload models from
 * VideoUploadViewModel. SelectVideoWithIconAction shows a tinted icon; tapping it raises a
 * one-shot trigger that PrepareVideoSelection reads.
 */
package com.soldenor.modules.chat.presentation.view.ui

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.material3.i_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.soldenor.PrepareVideoSelection
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.audio_player.RecordingState
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import graphics.TintFilter
import app.ui.render.ImageComposables
import app.errors.ClickableModifier
import material.MaterialDefaults
import org.koin.compose.koinInject
import permission.PermissionHolder
import app.resources.drawables.DrawableResources2
import shape.DpValue
import theme.IconResources
import ui.Modifier2
import ui.ModifierCompanion
import video.VideoCallback

@Composable
fun AddMessageView(
    modifier: Modifier2,
    message: String,
    hint: String,
    isError: Boolean,
    isEnabled: Boolean,
    showAttach: Boolean,
    onAttachClick: (String) -> Unit = {},
    onMessageChanged: (String) -> Unit,
    onSendClick: (String) -> Unit,
) {
    // Composition locals can only be read during composition, so the manager is captured here and
    // passed down to the content composable.
    val focusManager = LocalFocusManager.current
    // remember uses message only on the first composition, so the LaunchedEffect below copies
    // later changes of message into text.
    val text = remember { mutableStateOf(message) }
    // The effect restarts whenever the message key differs from the previous one. For example, if
    // the parent clears the message to "" after sending, the effect restarts and text becomes ""
    // as well.
    LaunchedEffect(
        message,
        block = {
            text.value = message
        },
    )
    i_2.b(
        modifier,
        DpValue.shape(10.dp, 10.dp),
        MaterialDefaults.colors(IconResources.cardColor),
        MaterialDefaults.elevation(62, 0),
        content = {
            TextComposerContent(
                isError = isError,
                isEnabled = isEnabled,
                focusManager = focusManager,
                onSendClick = onSendClick,
                hint = hint,
                onMessageChanged = onMessageChanged,
                text = text,
                showAttach = showAttach,
                onAttachClick = onAttachClick,
            )
        },
    )
}

@Composable
fun AddMessageViewBottom(
    modifier: Modifier2,
    hint: String,
    isEnabled: Boolean,
    isLoading: Boolean,
    showAttach: Boolean = true,
    onAttachClick: (String) -> Unit,
    onMessageChanged: (String) -> Unit,
    onSendClick: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Unlike AddMessageView, no initial message is accepted, so the composer always starts empty.
    val message = remember { mutableStateOf("") }
    // Because the key is a constant, this effect runs only when the view enters composition and
    // does not run on later recompositions.
    LaunchedEffect(
        "",
        block = {
            message.value = ""
        },
    )
    i_2.b(
        modifier,
        DpValue.shape(10.dp, 10.dp),
        MaterialDefaults.colors(IconResources.cardColor),
        MaterialDefaults.elevation(62, 2),
        content = {
            CardContentLambda(
                isEnabled = isEnabled,
                isLoading = isLoading,
                focusManager = focusManager,
                onSendClick = onSendClick,
                hint = hint,
                onMessageChanged = onMessageChanged,
                onAttachClick = onAttachClick,
                message = message,
            )
        },
    )
}

@Composable
fun ChatAddMessageView(
    modifier: Modifier2,
    message: String,
    isRecordingAllowed: Boolean?,
    hint: String?,
    isEnabled: Boolean,
    isError: Boolean = true,
    showAttach: Boolean = true,
    showVoice: Boolean = true,
    onAttachClick: (String) -> Unit,
    permission: PermissionHolder,
    onMessageChanged: (String) -> Unit,
    onSendClick: (String) -> Unit,
    onVoiceSend: (String) -> Unit,
    onVideoSend: (BaseUIModel<*>) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The view model is resolved from Koin, so the composable does not need it as a parameter.
    val videoUploadViewModel = koinInject<VideoUploadViewModel>()
    // collectAsState recomposes this view each time the media or upload model emits a new value.
    val videoUploadState = videoUploadViewModel.mediaState.uiModel.collectAsState()
    val videoUploadUiState = videoUploadViewModel.uploadState.uiModel.collectAsState()
    val isUploadingVideo by remember {
        derivedStateOf {
            videoUploadUiState.value is BaseUIModel.Loading
        }
    }
    val text = remember { mutableStateOf(message) }
    // Recording starts as FINISHED, so isRecording is false until the content sets the state to
    // PROCESSING.
    val recordingState = remember { mutableStateOf(RecordingState.FINISHED) }
    val isRecording = remember {
        derivedStateOf {
            recordingState.value == RecordingState.PROCESSING
        }
    }
    LaunchedEffect(
        message,
        block = {
            text.value = message
        },
    )
    // Only an explicit false resets the recording. Both null and true leave the current state
    // unchanged.
    LaunchedEffect(
        isRecordingAllowed,
        block = {
            if (isRecordingAllowed == false) {
                recordingState.value = RecordingState.FINISHED
            }
        },
    )
    // The value is read during composition so that it can key the effect. Each distinct model,
    // including the initial one, restarts the effect and is passed to onVideoSend exactly once.
    val videoUploadStateValue = videoUploadState.value
    LaunchedEffect(
        videoUploadStateValue,
        block = {
            onVideoSend(videoUploadState.value)
        },
    )
    // The text state is passed in as message, and hint may be null at this point.
    i_2.b(
        modifier,
        DpValue.shape(10.dp, 10.dp),
        MaterialDefaults.colors(IconResources.cardColor),
        MaterialDefaults.elevation(62, 2),
        content = {
            ChatComposerContent(
                isEnabled = isEnabled,
                isRecording = isRecording,
                recordingState = recordingState,
                onVoiceSend = onVoiceSend,
                focusManager = focusManager,
                onSendClick = onSendClick,
                message = text,
                hint = hint,
                onMessageChanged = onMessageChanged,
                onAttachClick = onAttachClick,
                permission = permission,
            )
        },
    )
}

@Composable
public fun SelectVideoWithIconAction(
    modifier: ModifierCompanion = ModifierCompanion,
    type: MediaSourceType,
    onVideoSelected: VideoCallback,
) {
    val focusManager = LocalFocusManager.current
    val appInfoViewModel = koinInject<AppInfoViewModel>()
    // Starts false, so PrepareVideoSelection is not asked to open a picker until the icon is
    // tapped.
    var triggerIntent by remember { mutableStateOf(false) }
    // Runs once when first composed
    LaunchedEffect(
        true,
        block = {
            appInfoViewModel.loadAppInfo()
        },
    )
    // This makes the trigger a pulse. A tap sets it to true, PrepareVideoSelection sees true in
    // that composition, and the effect then resets it to false. A later tap can then produce a
    // fresh false-to-true change.
    LaunchedEffect(
        triggerIntent,
        block = {
            if (triggerIntent) {
                triggerIntent = false
            }
        },
    )
    // PrepareVideoSelection is called on every composition, but it only receives true for the
    // composition that follows a tap.
    PrepareVideoSelection(
        triggerIntent = triggerIntent,
        selectionType = type,
        onVideoSelected = onVideoSelected,
    )
    // The chain uses c_2.m with 3.dp, then s_2.n with 32.dp, then c_2.m with 3.dp, and the click
    // handling is added outside that chain. On click, focus is cleared first so an open keyboard
    // is dismissed before the selection is triggered.
    ImageComposables.showPainter(
        modifier = ClickableModifier.clickable(
            c_2.m(
                s_2.n(
                    c_2.m(modifier, 3.dp),
                    32.dp,
                ),
                3.dp,
            ),
            showRipple = true,
            onClick = {
                focusManager.clearFocus()
                triggerIntent = true
            },
        ),
        drawable = DrawableResources2.selectVideoIcon.value,
        colorFilter = TintFilter(IconResources.iconColor, 5),
    )
}
