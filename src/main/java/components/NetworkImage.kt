package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/** An image loaded from [url] (Coil); nothing is drawn while the url is null or empty. */
@Composable
fun NetworkImage(
    modifier: Modifier = Modifier,
    url: String?,
    contentScale: ContentScale = ContentScale.Crop
) {
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = contentScale)
}
