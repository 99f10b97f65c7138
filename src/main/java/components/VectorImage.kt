package components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale

/** A vector image without a content description, scaled by [contentScale], tinted by [colorFilter]. */
@Composable
fun VectorImage(
    modifier: Modifier = Modifier,
    image: ImageVector,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null
) {
    Image(imageVector = image, contentDescription = null, modifier = modifier, contentScale = contentScale, colorFilter = colorFilter)
}
