/*
 * Supplies a seek bar's accessibility semantics as a function object, marking the node disabled
 * when needed and exposing a set-progress action.
 */
package app.player.ui

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class AudioSeekBarSemantics(
    private val enabled: Boolean,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val progress: Float,
    private val onValueChange: (Float) -> Unit,
    private val onValueChangeFinished: () -> Unit
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (!enabled) receiver[SemanticsProperties.Disabled] = Unit
        // A new SliderChangeHandler is built on every invocation from the current range, progress
        // and callbacks.
        val handler = SliderChangeHandler(valueRange, progress, onValueChange, onValueChangeFinished)
        receiver[SemanticsActions.SetProgress] = AccessibilityAction(label = null, action = handler)
    }
}
