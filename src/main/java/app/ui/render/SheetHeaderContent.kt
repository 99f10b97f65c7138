/*
 * Returns a composable lambda that, if visible was true when the lambda was built, draws a 30dp
 * loading indicator 8dp below the top; otherwise it draws nothing.
 */
package app.ui.render

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shows a loading indicator at the top of the sheet while visible.
internal fun SheetHeaderContent(visible: Boolean): @Composable (ExpandState, a1.f_2, a1.f_2) -> Unit =
    { state, _, _ ->
        if (visible) {
            Box(contentAlignment = Alignment.TopStart) {
                // align(TopCenter) on the child overrides the Box's TopStart alignment for this
                // indicator.
                PlayerControlsComposables.LoadingIndicator(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .align(Alignment.TopCenter)
                        .size(30.dp)
                )
            }
        }
    }
