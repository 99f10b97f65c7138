package app.ui.lambdas2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class KeyboardActionHandler(
    private val focusManager: FocusManager,
    private val onSubmit: (String) -> Unit,
    private val textState: MutableState<String>,
    private val kind: Int
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        // Odd kinds move focus in direction 5, all other kinds in direction 6
        when (kind) {
            // Only kinds 1, 3 and 5 take direction 5; any other value, odd or not, takes 6.
            1, 3, 5 -> focusManager.moveFocus(FocusDirection.Up)
            else -> focusManager.moveFocus(FocusDirection.Down)
        }
        val value = textState.value
        onSubmit(value)
    }
}
