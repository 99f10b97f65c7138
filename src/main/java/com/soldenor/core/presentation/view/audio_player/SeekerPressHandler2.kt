package com.soldenor.core.presentation.view.audio_player

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles presses and taps on the seeker track: a press records the distance between the touch
 * and the thumb, a tap moves the thumb there and reports the change as finished.
 */
internal fun seekerPressHandler(
    isRtl: Boolean,
    thumbRadiusPx: Float,
    width: Float,
    positionX: MutableFloatState,
    pressOffsetX: MutableFloatState,
    scope: CoroutineScope,
    draggableState: DraggableState,
    onValueChangeFinished: () -> Unit,
): PointerInputEventHandler = PointerInputEventHandler {
    detectTapGestures(
        onPress = { offset ->
            val x = if (isRtl) width - offset.x else offset.x
            pressOffsetX.floatValue = x - thumbRadiusPx - positionX.floatValue
        },
        onTap = {
            scope.launch {
                draggableState.drag { dragBy(0f) }
                onValueChangeFinished()
            }
        },
    )
}
