/*
 * Draws a static placeholder bar in place of a medium title line while content loads: a 140 by 16
 * dp rounded grey rectangle.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** The loading placeholder of a TitleMediumText line: a grey bar of a title's height. */
@Composable
fun TitleMediumTextShimmer(modifier: Modifier = Modifier) {
    // Padding comes before the size, so the Box takes 24 dp of height (16 plus 4 above and below).
    // The background comes after the size, so it fills only the 16 dp bar.
    Box(
        modifier
            .padding(vertical = 4.dp)
            .width(140.dp)
            .height(16.dp)
            .background(AppColors.emptyBackground, RoundedCornerShape(4.dp))
    )
}
