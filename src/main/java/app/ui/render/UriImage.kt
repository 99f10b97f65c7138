/*
 * Adapts an image value to showUrl, always without a color filter.
 */
package app.ui.render

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import org.jetbrains.compose.resources.DrawableResource

object UriImage {
    @Composable
    fun showImage(
        modifier: Modifier,
        image: Any?,
        contentScale: ContentScale,
        placeholder: DrawableResource?
    ) {
        // A Uri becomes its string form, while a String or null passes through unchanged; any
        // other non-null type throws ClassCastException at the cast.
        showUrl(
            modifier = modifier,
            url = if (image is Uri) image.toString() else image as String?,
            contentScale = contentScale,
            placeholder = placeholder,
            colorFilter = null
        )
    }
}
