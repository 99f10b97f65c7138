/*
 * Watches pointer events in an endless loop, which ends only when the calling coroutine is
 * cancelled. It records where a press starts and then classifies the drag once, writing the result
 * into the shared states.
 */
package com.soldenor.modules.posts.presentation.view.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.math.abs

public suspend fun AwaitPointerEventScope.handleDrag(
    dragStartX: MutableFloatState,
    dragStartY: MutableFloatState,
    isDraggingHorizontally: MutableState<Boolean>,
    didInteractParent: MutableState<Boolean>
) {
    var event = awaitPointerEvent()
    while (true) {
        // Only the first pointer change is examined, so any other pointers are ignored.
        val down = event.changes.firstOrNull()
        if (down != null) {
            if (down.pressed && !down.previousPressed) {
                dragStartX.floatValue = down.position.x
                dragStartY.floatValue = down.position.y
                isDraggingHorizontally.value = false
                didInteractParent.value = true
            } else if (down.pressed) {
                // The check runs once per press: after the slop is exceeded, the flag blocks any
                // later reclassification until the next press.
                if (!isDraggingHorizontally.value) {
                    val xDiff = abs(down.position.x - dragStartX.floatValue)
                    val yDiff = abs(down.position.y - dragStartY.floatValue)
                    // Past a 20px slop, decide whether the gesture is mainly horizontal
                    if (xDiff > 20.0f || yDiff > 20.0f) {
                        isDraggingHorizontally.value = true
                        // For a move of x 30 and y 15, 30 > 22.5 gives true; for x 25 and y 20, 25
                        // > 30 gives false.
                        didInteractParent.value = xDiff > yDiff * 1.5f
                    }
                }
            } else {
                // Release clears the decision and sets the parent flag back to true.
                isDraggingHorizontally.value = false
                didInteractParent.value = true
            }
        }
        event = awaitPointerEvent()
    }
}
