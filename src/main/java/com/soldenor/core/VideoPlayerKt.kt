/*
 * Provides Compose helpers that call a load-more callback when a lazy list or grid is scrolled to
 * its last item. It also provides a video control overlay bound to an ExoPlayer and a
 * minutes-and-seconds formatter. The bottom-reached helpers compute a derived boolean from the
 * scroll state's layout info and pass only its changes on to the callback. VideoControls polls the
 * player every 100 ms into caller-owned duration and position states, which drive its slider and
 * time labels. That polling restarts on each lifecycle resume.
 */
package com.soldenor.core

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.soldenor.modules.base.presentation.view.ui.MessageTextWithColor
import icons.VideoControlIcon
import images.VectorImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import modifiers.appClickable
import app.player.ui.AudioPlayerDefaults
import theme.ControlsColor
import theme.TrackColor
import widgets.AudioSlider

/**
 * Calls loadMore when the list's last item comes into view, not on every frame while it stays
 * visible.
 */
@Composable
fun LazyListState.onLazyListBottomReached(loadMore: () -> Unit) {
    // derivedStateOf recomputes when layoutInfo or canScrollForward change and notifies readers
    // only when the boolean result flips.
    val reachedBottom = remember {
        derivedStateOf {
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
            val hasItems = layoutInfo.totalItemsCount > 0

            // When the list cannot scroll further, the end is reached once the last visible item's
            // trailing edge fits inside the viewport. For example, offset 900 plus size 100
            // against a viewportEndOffset of 1000 gives true.
            if (!canScrollForward && layoutInfo.totalItemsCount > 0) {
                // No visible item at all counts as being at the end.
                val isAtPageEnd = lastVisibleItem?.offset?.plus(lastVisibleItem.size)
                    ?.let { it <= layoutInfo.viewportEndOffset }
                    ?: true
                hasItems && isAtPageEnd
            } else {
                // While the list can still scroll, the bottom counts as reached when the last
                // index is visible, e.g. index 19 of 20 items.
                lastVisibleItem?.index == layoutInfo.totalItemsCount - 1
            }
        }
    }

    // distinctUntilChanged makes loadMore run on the first emission if it is true, then only on
    // each false-to-true change. A load that appends items moves the bottom away and rearms the
    // trigger.
    LaunchedEffect(reachedBottom) {
        snapshotFlow { reachedBottom.value }
            .distinctUntilChanged()
            .collect { if (it) loadMore() }
    }
}

/**
 * Uses the same rule as the list version, but measures along the grid's scroll axis.
 */
@Composable
fun LazyGridState.onLazyGridBottomReached(loadMore: () -> Unit) {
    val reachedBottom = remember {
        derivedStateOf {
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
            val hasItems = layoutInfo.totalItemsCount > 0

            when {
                !canScrollForward && layoutInfo.totalItemsCount > 0 -> {
                    // Grid item offsets and sizes are two-dimensional, so only the axis matching
                    // the orientation is compared with viewportEndOffset.
                    val isAtBottom = when (layoutInfo.orientation) {
                        Orientation.Vertical ->
                            lastVisibleItem?.let { it.offset.y + it.size.height <= layoutInfo.viewportEndOffset }
                                ?: true

                        Orientation.Horizontal ->
                            lastVisibleItem?.let { it.offset.x + it.size.width <= layoutInfo.viewportEndOffset }
                                ?: true
                    }
                    hasItems && isAtBottom
                }

                else -> lastVisibleItem?.index == layoutInfo.totalItemsCount - 1
            }
        }
    }

    LaunchedEffect(reachedBottom) {
        snapshotFlow { reachedBottom.value }
            .distinctUntilChanged()
            .collect { if (it) loadMore() }
    }
}

/**
 * Draws a top play icon and a bottom progress slider over the video, writing into the caller-owned
 * duration and currentPosition states.
 */
@Composable
fun VideoControls(
    modifier : Modifier,
    player: ExoPlayer?,
    showCustomControls: Boolean,
    duration: MutableState<Long>,
    currentPosition: MutableState<Long>,
    onVideoStatus: (Boolean) -> Unit,
    hideControls: () -> Unit
) {
    // Incremented on each resume so that the polling effect keyed on it restarts.
    val refreshState = remember { mutableIntStateOf(0) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val interactionSource = remember { MutableInteractionSource() }
    val trackHeight = AudioPlayerDefaults.paddingLarge
    val audioBtnColor = AudioPlayerDefaults.defaultColors(
        thumbColor = ControlsColor,
        activeTrackColor = TrackColor,
        inactiveTrackColor = TrackColor,
        activeTickColor = ControlsColor
    )

    LaunchedEffect(showCustomControls) {
    }

    // Polls the player until its duration is known, then keeps the position in sync
    LaunchedEffect(refreshState.intValue, player) {
        // ExoPlayer reports an unknown duration as a negative value, so this loop waits for a
        // positive one. A null player yields 0, which keeps it waiting until the player key
        // changes.
        while (duration.value <= 0) {
            delay(100)
            duration.value = player?.duration ?: 0L
        }
        // Runs until the effect is cancelled by leaving composition or by a new key, refreshing
        // the position ten times a second.
        while (true) {
            currentPosition.value = player?.currentPosition ?: 0L
            delay(100)
        }
    }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Pausing the host reports the video as stopped and hides the controls.
                Lifecycle.Event.ON_PAUSE -> {
                    onVideoStatus(false)
                    hideControls()
                }

                // On a restart, the duration wait is skipped when a positive duration is already
                // stored, and position updates begin at once.
                Lifecycle.Event.ON_RESUME -> refreshState.intValue++
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        if (showCustomControls) {
            Box(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.align(Alignment.TopCenter),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Tapping the icon reports the video as playing and hides the controls.
                    VectorImage(
                        modifier = Modifier.size(40.dp).padding(3.dp)
                            .appClickable(true) {
                                onVideoStatus(true)
                                hideControls()
                            },
                        imageVector = VideoControlIcon,
                        colorFilter = ColorFilter.tint(ControlsColor)
                    )
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp).align(Alignment.BottomCenter),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showCustomControls) {
                MessageTextWithColor(
                    text = formatDuration(currentPosition.value),
                    color = ControlsColor,
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
            }
            // While duration is still 0, the range is 0f..0f. Dragging does not move the player;
            // it only reports the video as stopped and hides the controls. Track and thumb sizes
            // are larger when the full controls are shown.
            AudioSlider(
                value = currentPosition.value.toFloat(),
                valueRange = 0f..duration.value.toFloat(),
                modifier = Modifier.weight(1f),
                sizes = AudioPlayerDefaults.sizes(
                    if (showCustomControls) 4.dp else 2.dp,
                    if (showCustomControls) 4.dp else 2.dp,
                    if (showCustomControls) 10.dp else 4.dp,
                    if (showCustomControls) 2.dp else 0.dp,
                    0
                ),
                onValueChange = {
                    onVideoStatus(false)
                    hideControls()
                },
                colors = audioBtnColor,
                interactionSource = interactionSource
            )
            if (showCustomControls) {
                MessageTextWithColor(
                    text = formatDuration(duration.value),
                    color = ControlsColor,
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
            }
        }
    }
}

/**
 * Formats milliseconds as minutes and seconds, each padded to two digits. Minutes are not wrapped
 * into hours, so 3,725,000 ms gives 62:05.
 */
fun formatDuration(durationMs: Long): String {
    // Integer division drops leftover milliseconds, so 125,999 ms becomes 125 s and then 02:05.
    val seconds = durationMs / 1000
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return "${minutes.toString().padStart(2, '0')}:${
        remainingSeconds.toString().padStart(2, '0')
    }"
}
