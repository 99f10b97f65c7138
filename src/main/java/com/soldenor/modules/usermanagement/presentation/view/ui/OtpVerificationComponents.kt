/*
 * Draws the pieces of a one-time-code input. otpDigit renders one bordered cell per position,
 * showing the entered character or a dash, and highlights the cell where the next character goes.
 * otpTextField wraps a BasicTextField laid out left to right and reports each new text together
 * with whether it has reached the full length.
 */
package com.soldenor.modules.usermanagement.presentation.view.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import theme.AppColors

@Composable
fun otpDigit(index: Int, otpText: String) {
    // Positions at or past the text length show a dash. For example, with text "12", index 1 shows
    // "2" while indexes 2 and 3 show "-".
    val char = when {
        index == otpText.length -> "-"
        index > otpText.length -> "-"
        else -> otpText[index].toString()
    }
    // The cell right after the entered text is the current one
    val isFocused = index == otpText.length
    // Once every cell is filled, no index equals the text length, so no cell is highlighted.
    Text(
        text = char,
        modifier = Modifier
            .width(43.dp)
            .border(
                width = 1.dp,
                brush = SolidColor(if (isFocused) AppColors.primary else AppColors.outline),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(2.dp)
            .padding(vertical = 3.dp),
        color = if (isFocused) AppColors.primary else AppColors.outline,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineMedium
    )
}

@Composable
fun otpTextField(
    modifier: Modifier,
    otpText: String,
    length: Int = 6,
    onOtpTextChange: (String, Boolean) -> Unit
) {
    // Checked once, against the text present when the field enters composition. A longer text
    // throws IllegalArgumentException inside the effect.
    LaunchedEffect(Unit) {
        require(otpText.length <= length)
    }
    // Forced left to right so the code's characters keep the same order under right-to-left
    // locales.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The flag is true only when the new text is exactly length characters long, e.g. on the
        // sixth character with the default of 6.
        BasicTextField(value = otpText, onValueChange = { onOtpTextChange(it, it.length == length) },
            modifier = modifier)
    }
}
