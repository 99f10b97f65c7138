package app.ui.lambdas2

import J.g_2
import X.L_2
import androidx.compose.ui.focus.c_2
import androidx.compose.ui.focus.d_2

class KeyboardActionHandler(
    private val focusManager: c_2,
    private val onSubmit: (String) -> Unit,
    private val textState: L_2<String>,
    private val kind: Int
) : (g_2) -> Unit {

    override fun invoke(scope: g_2) {
        // Odd kinds move focus in direction 5, all other kinds in direction 6
        when (kind) {
            // Only kinds 1, 3 and 5 take direction 5; any other value, odd or not, takes 6.
            1, 3, 5 -> (focusManager as d_2).g(5)
            else -> (focusManager as d_2).g(6)
        }
        val value = textState.value
        onSubmit(value)
    }
}
