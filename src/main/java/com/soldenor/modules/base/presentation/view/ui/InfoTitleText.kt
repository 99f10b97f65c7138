/*
 * Draws one label in the secondary text colour at medium weight, 13 sp unless the caller gives
 * another size, with the caller's modifier passed straight to the Text.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import theme.AppColors

/** The small grey title above a value in the application details (InfoRow). */
@Composable
fun InfoTitleText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 13.sp,
) {
    // Colour and weight are fixed here, so only the size and the modifier can differ between
    // callers.
    Text(
        text = text,
        modifier = modifier,
        color = AppColors.textSecondary,
        fontSize = fontSize,
        fontWeight = FontWeight.Medium,
    )
}
