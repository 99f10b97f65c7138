/*
 * Draws the back drawable as a decorative image with no content description, tinted with the given
 * color or, when tint is null, the app's icon color.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import colors.AppColors
import com.soldenor.R

@Composable
fun BackIcon(modifier: Modifier, tint: Color? = null) {
    val painter = painterResource(R.drawable.ic_back_small)
    val color = tint ?: AppColors.iconColor

    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        colorFilter = ColorFilter.tint(color)
    )
}
