/*
 * Converts the seeker's value, thumb, read-ahead and segment positions into pixels along the track
 * and hands them to Track together with the gesture modifiers. The press handler and the drag
 * callback share positionX and pressOffsetX. A press stores how far the touch lies from the thumb,
 * and the next drag delta adds that offset once before it is cleared. Each drag clamps positionX
 * to the track and writes the matching value into dragValue.
 */
package com.soldenor.core.presentation.view.audio_player

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.player.ui.Segment
import app.player.ui.SegmentPxs
import seeker.SeekerColors
import seeker.SeekerDimensions
import seeker.SeekerState
import seekertrack.Track
import seekerutils.valueToPx

/**
 * Content of the seeker: measures the track, converts values and segments to pixels and wires
 * the tap and drag gestures before drawing the track.
 */
@Composable
internal fun BoxWithConstraintsScope.SeekerContent(
    dimensions: SeekerDimensions,
    segments: List<Segment>,
    range: ClosedFloatingPointRange<Float>,
    value: Float,
    state: SeekerState,
    thumbValue: Float,
    readAheadValue: Float,
    dragValue: MutableFloatState,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    onValueChangeFinished: () -> Unit,
    colors: SeekerColors,
) {
    val thumbRadius by dimensions.thumbRadius()
    val width = constraints.maxWidth.toFloat()
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // The same radius is passed as a key to pointerInput below.
    val thumbRadiusPx = with(LocalDensity.current) { thumbRadius.toPx() }
    // the thumb must stay fully visible at both ends of the track
    val endPx = width - thumbRadiusPx * 2

    val segmentPxs = remember(segments, range, endPx) {
        val rangeSize = range.endInclusive - range.start
        // Duplicate segments are dropped and the rest are ordered by start, so that each end pixel
        // can be taken from the next start.
        val sortedSegments = segments.distinct().sortedBy { it.start }
        val segmentStartPxs = sortedSegments.map { segment ->
            val percent = (segment.start - range.start) * 100 / rangeSize
            // For example, with range 0..200, a segment starting at 50 and endPx 400, the percent
            // is 25 and the start pixel is 100.
            percent * endPx / 100
        }
        // each segment ends where the next one starts, the last one at the end of the track
        sortedSegments.mapIndexed { index, segment ->
            val segmentEndPx = if (index != sortedSegments.lastIndex) segmentStartPxs[index + 1] else endPx
            SegmentPxs(segment.name, segmentStartPxs[index], segmentEndPx, segment.color)
        }
    }

    LaunchedEffect(value, segments) {
        state.updateCurrentSegment(value, segments)
    }

    val thumbPx = remember(thumbValue, endPx, range) { valueToPx(thumbValue, endPx, range) }
    val valuePx = remember(value, endPx, range) {
        // When value equals thumbValue, the thumb's pixel is reused instead of being converted
        // again.
        if (value == thumbValue) thumbPx else valueToPx(value, endPx, range)
    }
    val readAheadPx = remember(readAheadValue, endPx, range) { valueToPx(readAheadValue, endPx, range) }

    // The thumb's pixel offset as tracked by drags; it is only written inside onDrag.
    val positionX = remember { mutableFloatStateOf(0f) }
    // The press point's distance from the thumb; it is consumed once by the next drag step.
    val pressOffsetX = remember { mutableFloatStateOf(0f) }
    val scope = rememberCoroutineScope()
    val draggableState = state.draggableState

    // The callback captures endPx and range, so it is installed again whenever either changes.
    LaunchedEffect(endPx, range) {
        // For example, with positionX 100, delta 10, pressOffsetX 5, endPx 400 and range 0..200,
        // positionX becomes 115 and dragValue 57.5.
        state.onDrag = { delta ->
            positionX.floatValue = (positionX.floatValue + delta + pressOffsetX.floatValue).coerceIn(0f, endPx)
            pressOffsetX.floatValue = 0f
            dragValue.floatValue = range.start + positionX.floatValue / endPx * (range.endInclusive - range.start)
        }
    }

    val pressHandler = remember(isRtl, thumbRadiusPx, width, scope, draggableState, onValueChangeFinished) {
        seekerPressHandler(
            isRtl,
            thumbRadiusPx,
            width,
            positionX,
            pressOffsetX,
            scope,
            draggableState,
            onValueChangeFinished,
        )
    }
    // If any key changes, the tap detection restarts with the new values.
    val press = Modifier.pointerInput(
        range,
        endPx,
        width,
        isRtl,
        enabled,
        thumbRadius,
        interactionSource,
        block = pressHandler,
    )
    val drag = Modifier.draggable(
        state = draggableState,
        orientation = Orientation.Horizontal,
        interactionSource = interactionSource,
        onDragStopped = { onValueChangeFinished() },
        reverseDirection = isRtl,
    )

    // When disabled, the track gets a plain Modifier, so it receives no tap or drag input.
    Track(
        if (enabled) press.then(drag) else Modifier,
        endPx,
        thumbPx,
        valuePx,
        0f.coerceIn(0f, 1f),
        readAheadPx,
        enabled,
        segmentPxs,
        colors,
        dimensions,
        interactionSource,
    )
}
