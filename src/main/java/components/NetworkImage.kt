package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * An image loaded from [url] (Coil); [placeholder] shows while loading and, where [error] is
 * null, on failure and for a null url.
 */
@Composable
fun NetworkImage(
    modifier: Modifier = Modifier,
    url: String?,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Painter? = null,
    error: Painter? = placeholder,
) {
    AsyncImage(
        model = url, contentDescription = null, modifier = modifier, placeholder = placeholder,
        error = error ?: placeholder, fallback = error ?: placeholder, contentScale = contentScale,
    )
}
