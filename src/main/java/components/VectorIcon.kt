/*
 * Draws an ImageVector through Image rather than Icon, so no default tint is applied. The vector
 * keeps its own colours unless colorFilter is set.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector

/** A vector icon without a content description, tinted by [colorFilter]. */
@Composable
fun VectorIcon(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    colorFilter: ColorFilter? = null
) {
    Image(imageVector = imageVector, contentDescription = null, modifier = modifier, colorFilter = colorFilter)
}
