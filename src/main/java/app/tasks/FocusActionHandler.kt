/*
 * Three function objects let UI callbacks drive a FocusManager. Two clear focus on a tap and
 * ignore the offset. The third moves focus in a direction fixed at construction and ignores the
 * text.
 */
package app.tasks

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class FocusActionHandler(
    private val focusManager: FocusManager,
): (Offset) -> Unit {
    /**
     * The tap position is unused; any tap clears focus.
     */
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}

class SafeFocusActionHandler(
    private val focusManager: FocusManager,
): (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Errors while clearing focus are ignored.
        try {
            focusManager.clearFocus()
        } catch (e: Exception) {
        }
    }
}

class FocusMoveHandler(
    private val focusManager: FocusManager,
    private val direction: FocusDirection,
): (String) -> Unit {
    override fun invoke(text: String) {
        // The incoming text is ignored. Only the direction given at construction matters.
        focusManager.moveFocus(direction)
    }
}
