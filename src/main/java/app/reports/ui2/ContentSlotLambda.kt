/*
 * Wraps a composable content lambda so it can be called as a slot that takes one untyped
 * parameter, and picks the layout from the kind code fixed at construction. Kind 0 pads the
 * content inside a full-width box. Kind 1 fills the available space with the screen background and
 * passes the parameter on as PaddingValues. Any other kind calls the content with no wrapper.
 */
package app.reports.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

internal class ContentSlotLambda(
    private val content: ComposableLambda,
    private val kind: Int,
) {
    // The slot is called directly with the current composer and no change flags.
    @Composable
    operator fun invoke(params: Any?) {
        // Only kind 1 reads params; the other branches ignore it.
        when (kind) {
            0 ->
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    // Content is called with only the composer and flags here, so in this branch
                    // the lambda must take no value parameter.
                    content(currentComposer, 0)
                }

            1 ->
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(AppColors.screenBackground),
                ) {
                    // If params is null or is not PaddingValues, this cast throws, so anything
                    // built with kind 1 must be called with padding values.
                    val values = params as PaddingValues
                    content(values, currentComposer, 0)
                }

            else -> content(currentComposer, 0)
        }
    }
}
