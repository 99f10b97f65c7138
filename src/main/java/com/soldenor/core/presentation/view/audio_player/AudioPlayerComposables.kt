/*
 * Compose views for a per-item audio player and a voice recorder. InstaAudioPlayerView checks
 * whether its item is the one being played. It passes either the live playback values or idle ones
 * into SeekBarAndDuration, which shows elapsed time, a PlayPauseIcon, a slider and the total
 * duration, and turns slider drags into seek offsets. RecordingView keeps its own copy of a
 * nullable RecordingState, drives AudioRecordingHelper from clicks, counts seconds while recording
 * and hands the built record to the caller once the state reaches FINISHED. Times are handled as
 * whole seconds and shown as m:ss.
 */
package com.soldenor.core.presentation.view.audio_player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldenor.core.permissions.PermissionType
import com.soldenor.core.permissions.requestPermissions
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import app.player.ui.AudioPlaybackHelper
import app.player.ui.AudioPlayerDefaults
import app.player.ui.AudioRecordingHelper
import app.player.ui.AudioUI
import app.ui.render.LoadingIndicator
import app.ui.render.PlayerControlsComposables
import app.ui.render.ToolbarIcon
import app.ui.slider.AudioSlider
import app.ui.util.noRippleClickable
import app.permissions.permissionOf
import app.resources.drawables.DrawableResources
import app.resources.drawables.DrawableResources2
import app.ui.colors.AccentColor
import app.ui.colors.IconTintColor
import app.ui.colors.LoaderColor
import app.ui.colors.RecordingColor
import app.ui.colors.TextColor
import app.ui.colors.TrackColor
import kotlinx.coroutines.delay
import theme.LocalizedStrings

/**
 * Many items can receive the same player values, and only the one whose id matches
 * currentlyPlayedID passes them on. Play sends this item's AudioUI so the caller knows which entry
 * to start, while pause and seek are forwarded unchanged.
 */
@Composable
fun InstaAudioPlayerView(
    modifier: Modifier,
    audioUI: AudioUI,
    currentlyPlayedID: String,
    currentPosition: Long,
    duration: Long,
    totalDuration: String,
    isLoading: Boolean,
    isPlaying: Boolean,
    onPlay: (AudioUI) -> Unit,
    onPause: () -> Unit,
    onSeek: (Long) -> Unit,
) {

    // Starts false and is changed only by the effect below, so on first composition the item
    // renders as idle until that effect has run.
    val isSelected = remember { mutableStateOf(false) }

    // Keyed on currentlyPlayedID, so selection is recomputed whenever another item starts playing:
    // with "a" playing, item "a" becomes selected and every other item shows position 0, not
    // playing and not loading.
    LaunchedEffect(currentlyPlayedID) {
        isSelected.value = audioUI.id == currentlyPlayedID
    }
    Box(modifier = modifier) {
        // Only the selected item reflects the player's playback state
        SeekBarAndDuration(
            modifier = Modifier.fillMaxWidth(),
            isPlaying = if (isSelected.value) isPlaying else false,
            isLoading = if (isSelected.value) isLoading else false,
            currentPosition = if (isSelected.value) currentPosition else 0L,
            duration = duration,
            totalDuration = totalDuration,
            onSeek = onSeek,
            onPlay = { onPlay(audioUI) },
            onPause = onPause
        )
    }
}

@Composable
fun PlayPauseIcon(
    modifier: Modifier,
    isLoading: Boolean,
    isPlaying: Boolean,
    onPlay: () -> Unit,
    onPause: () -> Unit,
) {
    LaunchedEffect(isLoading, isPlaying) {
    }

    Box(modifier = modifier) {
        // The loader replaces the button while loading; otherwise the button shows whether or not
        // isPlaying is true.
        if (!isLoading) {
            AnimatedVisibility(visible = true) {
                PlayerControlsComposables.PlayPauseButton(
                    onPlay = onPlay,
                    onPause = onPause
                )
            }
        } else {
            // The spinner is centered in the Box, 25dp tall and drawn in LoaderColor.
            LoadingIndicator(
                Modifier.align(Alignment.Center).height(25.dp),
                3.dp,
                LoaderColor
            )
        }
    }
}

/**
 * A record-button press starts the recorder and moves to RECORDING. A second press, or a tap on
 * the mic icon, moves to FINISHED, and the effect below then stops the recorder and passes
 * buildRecordModel() to onRecordDone. The finish icon clears the state to null so a new take can
 * begin. isEnabled affects only the record button.
 */
@Composable
fun RecordingView(
    modifier: Modifier,
    isEnabled: Boolean,
    state: RecordingState?,
    onRecordingStatusChanged: (RecordingState) -> Unit,
    onRecordDone: (String) -> Unit,
) {
    // Remembered so the same recorder and player are kept across recompositions.
    val recorder = remember { AudioRecordingHelper() }
    val recordingState = remember { mutableStateOf(state) }
    // Elapsed recording time in whole seconds; it is never reset when a take starts, only by the
    // finish icon.
    val timer = remember { mutableStateOf(0) }
    val timerText = remember {
        // Formats seconds as m:ss, e.g. 75 becomes "1:15" and 5 becomes "0:05".
        derivedStateOf { "${timer.value / 60}:${(timer.value % 60).toString().padStart(2, '0')}" }
    }
    val player = remember { AudioPlaybackHelper() }
    val showPermissionRequest = remember { mutableStateOf(false) }

    // requestPermissions is composed only while this flag is true; its callback clears the flag
    // whatever the result, which removes the request from composition.
    if (showPermissionRequest.value) {
        val permissions = arrayListOf(PermissionType.MicroPhone.permissionOf())
        // Inserted at index 0, so Bluetooth comes first in the list and the microphone second.
        permissions.add(0, PermissionType.BLUETOOTH.permissionOf())
        requestPermissions(permissions) { _, _ ->
            showPermissionRequest.value = false
        }
    }
    // Copies the caller's state into local state whenever the parameter changes; changes made by
    // clicks reach the caller only through onRecordingStatusChanged.
    LaunchedEffect(state) {
        recordingState.value = state
    }

    // React to recordingState changes
    LaunchedEffect(recordingState.value) {
        // A null state means no take yet or a reset, so the caller is not notified.
        val current = recordingState.value ?: return@LaunchedEffect
        onRecordingStatusChanged(current)
        if (current == RecordingState.FINISHED) {
            recorder.stopRecording()
            onRecordDone(recorder.buildRecordModel())
        }
    }

    // Timer effect for RECORDING
    LaunchedEffect(recordingState.value) {
        // The effect restarts whenever recordingState changes, which cancels this loop. Each tick
        // waits 1000 ms before adding a second, so a 2.5 s take shows 0:02.
        while (recordingState.value == RecordingState.RECORDING) {
            delay(1000L)
            timer.value += 1
        }
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The finish icon appears only after a take is done; the mic, timer, hint and record
        // button show in every other state, including null.
        if (recordingState.value == RecordingState.FINISHED) {
            ToolbarIcon(
                modifier = Modifier.size(35.dp).padding(5.dp).noRippleClickable(true) {
                    player.stop()
                    timer.value = 0
                    // Null makes the reporting effect return early and brings the record controls
                    // back; the flag below then starts a fresh permission request.
                    recordingState.value = null
                    showPermissionRequest.value = true
                },
                icon = DrawableResources.finishIcon
            )
        }
        if (recordingState.value != RecordingState.FINISHED) {
            ToolbarIcon(
                modifier = Modifier.size(35.dp).padding(5.dp).noRippleClickable(true) {
                    // The mic icon acts only while recording; in any other state a tap does
                    // nothing.
                    if (recordingState.value == RecordingState.RECORDING) {
                        recorder.stopRecording()
                        recordingState.value = RecordingState.FINISHED
                    }
                },
                icon = DrawableResources.micIcon,
                colorFilter = ColorFilter.tint(IconTintColor)
            )
            MessageText(
                text = timerText.value,
                modifier = Modifier.padding(4.dp).width(60.dp),
                textAlign = TextAlign.Center
            )
            MessageText(
                text = if (recordingState.value == RecordingState.RECORDING) {
                    LocalizedStrings.strings.recordingInProgress
                } else {
                    LocalizedStrings.strings.startRecordingHint
                },
                modifier = Modifier.weight(1f),
                color = if (recordingState.value == RecordingState.RECORDING) RecordingColor else TextColor
            )

            ActionButton(
                Modifier.size(40.dp).padding(5.dp),
                DrawableResources2.recordIcon,
                isEnabled,
                Color.Transparent,
                null,
                Color.Transparent,
                true,
                onClick = {
                    if (recordingState.value == RecordingState.RECORDING) {
                        // The recorder is not stopped here; the effect keyed on recordingState
                        // stops it and delivers the record when it sees FINISHED.
                        recordingState.value = RecordingState.FINISHED
                    } else {
                        recorder.startRecording()
                        recordingState.value = RecordingState.RECORDING
                    }
                }
            )
        }
    }
}

@Composable
fun SeekBarAndDuration(
    modifier: Modifier,
    isPlaying: Boolean,
    isLoading: Boolean,
    currentPosition: Long,
    duration: Long,
    totalDuration: String,
    onSeek: (Long) -> Unit,
    onPlay: () -> Unit,
    onPause: () -> Unit,
) {
    LaunchedEffect(currentPosition) {
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // currentPosition is read as seconds, e.g. 125 shows as "2:05".
        val seconds = currentPosition % 60
        ToolBarTitleText(
            text = "${currentPosition / 60}:${if (seconds < 10L) "0$seconds" else seconds.toString()}",
            color = TextColor,
            fontSize = 14.sp
        )

        PlayPauseIcon(
            modifier = Modifier.padding(horizontal = 2.dp).size(25.dp),
            isLoading = isLoading,
            isPlaying = isPlaying,
            onPlay = onPlay,
            onPause = onPause
        )

        // Falls back to the parsed total duration while the player has not reported one yet
        val fraction = (currentPosition.toFloat() / (
                if (isPlaying && duration == 0L)
                    parseTimeToSeconds(totalDuration) else duration)).coerceIn(0f, 1f).let { value ->
            if (value.isNaN()) 0f else value
        }
        val sliderColors = AudioPlayerDefaults.sliderColors(AccentColor, TrackColor, Color.Transparent, AccentColor)

        // The fraction is currentPosition divided by the total and clamped to 0..1. A position
        // past the total gives 1, and 0/0 gives NaN, which is mapped to 0. With position 30,
        // duration 0, playing and totalDuration "2:00", the fraction is 30/120 = 0.25, and
        // dragging to 0.5 seeks to 60.
        AudioSlider(
            modifier = Modifier.weight(1f),
            fraction = fraction,
            onValueChange = { value ->
                val total = if (isPlaying && duration == 0L) parseTimeToSeconds(totalDuration) else duration
                onSeek((value * total).toLong())
            },
            onValueChangeFinished = {},
            colors = sliderColors
        )
        // The total text is shown exactly as passed in, without reformatting.
        ToolBarTitleText(
            text = totalDuration,
            color = TextColor,
            fontSize = 14.sp
        )
    }
}

/**
 * Parses "m:ss" into seconds, e.g. "3:07" gives 187. Only the first two parts are used, so
 * "1:02:03" gives 62. Fewer than two parts or a non-numeric part throws inside the try and yields
 * 0.
 */
fun parseTimeToSeconds(time: String): Long {
    return try {
        time.split(":").let { (minutes, seconds) ->
            minutes.toLong() * 60 + seconds.toLong()
        }
    } catch (e: Exception) {
        0L
    }
}
