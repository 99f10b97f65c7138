package utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput

/** A click without ripple that only reacts while [enabled]. */
fun Modifier.enabledClickable(enabled: Boolean, onClick: () -> Unit): Modifier = composed {
    clickable(enabled = enabled, indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = onClick)
}

/**
 * A click without ripple that only reacts while [enabled] and ignores a second tap within 500 ms
 * (so a back arrow can't close two screens).
 */
fun Modifier.singleClickable(enabled: Boolean, onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { longArrayOf(0L) }
    clickable(enabled = enabled, indication = null, interactionSource = remember { MutableInteractionSource() }) {
        val now = System.currentTimeMillis()
        if (now - lastClick[0] >= 500L) {
            lastClick[0] = now
            onClick()
        }
    }
}

/** A long press (only while [enabled]) runs [onLongPress]; taps pass through untouched. */
fun Modifier.longPressable(enabled: Boolean, onLongPress: () -> Unit): Modifier =
    if (!enabled) this else pointerInput(onLongPress) { detectTapGestures(onLongPress = { onLongPress() }) }
