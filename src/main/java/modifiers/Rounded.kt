package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors

/** A thin rounded outline (an input field's or a card's). */
fun Modifier.roundedBorder(width: Dp = 1.dp, color: Color = AppColors.border, radius: Dp = 10.dp): Modifier =
    border(width, color, RoundedCornerShape(radius))

/** A rounded fill behind the content (a status chip, a tinted card). */
fun Modifier.roundedBackground(color: Color, cornerRadius: Dp = 10.dp): Modifier =
    background(color, RoundedCornerShape(cornerRadius))
