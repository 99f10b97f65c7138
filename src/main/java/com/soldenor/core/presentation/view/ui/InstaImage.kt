/*
 * Loads an image from an address into a Coil AsyncImage, with an optional drawable shown while
 * loading and on failure. The address and the drawable can each come from more than one parameter,
 * and they are resolved in order before a single request is built.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.placeholder

@Composable
fun InstaImage(
    modifier: Modifier = Modifier,
    url: String? = null,
    contentScale: ContentScale = ContentScale.Inside,
    drawableRes: Int? = null,
    alignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null,
    imageUrl: String? = null,
    model: String? = null,
    defaultImage: Int? = null,
) {
    // Callers name the address url, imageUrl or model, and the fallback drawable drawableRes or defaultImage.
    val url = url ?: imageUrl ?: model ?: ""
    // If both drawableRes and defaultImage are given, drawableRes is used.
    val drawableRes = drawableRes ?: defaultImage
    // With no address the request data is an empty string; the same string is also the disk cache
    // key and the content description.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .diskCacheKey(url)
            .apply {
                // Without a drawable, no placeholder is set and the error painter is null.
                drawableRes?.let { placeholder(it) }
            }
            .build(),
        contentDescription = url,
        modifier = modifier,
        error = drawableRes?.let { painterResource(id = it) },
        alignment = alignment,
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}
