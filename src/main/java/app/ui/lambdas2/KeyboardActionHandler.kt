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
        when (kind) {
            // Only kinds 1, 3 and 5 move focus up; any other value, odd or not, moves it down.
            1, 3, 5 -> focusManager.moveFocus(FocusDirection.Up)
            else -> focusManager.moveFocus(FocusDirection.Down)
        }
        onSubmit(textState.value)
    }
}
