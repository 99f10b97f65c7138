/*
 * Compose helpers for drawing images. showPainter draws a bundled DrawableResource through Image,
 * and showUrl hands a non-empty url to Coil's AsyncImage. Without a url, showUrl falls back to
 * showPainter or to an empty Box. mirrorForRtl flips a modifier's drawing horizontally for a
 * single language value.
 */
package app.ui.render

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import app.locale.LocaleDefaults
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * The image is decorative because contentDescription is null, and the modifier is passed as
 * Image's third positional argument.
 */
@Composable
fun showPainter(
    modifier: Modifier = Modifier,
    painter: DrawableResource,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null
) {
        Image(
            painterResource(painter),
            contentDescription = null,
            modifier,
            alignment = alignment,
            contentScale = contentScale,
            colorFilter = colorFilter
        )
}

// Loads the image from the url; without a url only the placeholder (or an empty box) is shown.
@Composable
fun showUrl(
    modifier: Modifier,
    url: String?,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: DrawableResource? = null,
    colorFilter: ColorFilter? = null
) {
        // isNullOrEmpty sends both null and empty urls to the fallback branch.
        if (!url.isNullOrEmpty()) {
            // A single placeholder drawable is used both while loading and on failure, and the url
            // also serves as the content description.
            AsyncImage(
                url,
                contentDescription = url,
                modifier = modifier,
                error = if (placeholder == null) null else painterResource(placeholder),
                placeholder = if (placeholder == null) null else painterResource(placeholder),
                contentScale = contentScale,
                colorFilter = colorFilter,
                filterQuality = FilterQuality.High
            )
        } else {
            if (placeholder == null) {
                // An empty Box still takes the space the modifier gives it, so the layout matches
                // the image case.
                Box(modifier)
            } else {
                showPainter(modifier = modifier, painter = placeholder, contentScale = contentScale, colorFilter = colorFilter)
            }
        }
}

/**
 * LocaleDefaults.language is read on every call, and scaleX -1 mirrors drawing around the layer's
 * default center origin.
 */
fun Modifier.mirrorForRtl(): Modifier = if (LocaleDefaults.language == "ar") {
    graphicsLayer(scaleX = -1f)
} else {
    this
}
