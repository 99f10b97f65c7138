/*
 * Shows text clamped to a set number of lines. Once layout reports overflow, it shows a shortened
 * prefix followed by a styled expand label, and a tap toggles to the full text with a collapse
 * label. The text layout callback records the overflow and the character offset where the last
 * allowed line ends. The next composition uses that offset to build the shortened string, so what
 * is shown depends on the previous layout pass.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import colors.AppColors
import com.soldenor.core.presentation.LocalStringResources
import androidx.compose.ui.text.font.FontFamily
import typography.AppTextStyles

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    style: TextStyle = AppTextStyles.body(),
    text: String,
    maxLines: Int = 2,
    expandLabel: String = LocalStringResources.current.expand,
    collapseLabel: String = LocalStringResources.current.collapse,
    expandStyle: SpanStyle = SpanStyle(
        color = AppColors.linkColor,
        fontWeight = FontWeight.Light,
        fontFamily = FontFamily.Default
    ),
    collapseStyle: SpanStyle = expandStyle,
    textAlign: TextAlign? = null
) {
    // Toggled by taps on the surrounding box; while true the line limit is lifted so the whole
    // text lays out.
    var isExpanded by remember { mutableStateOf(false) }
    // Set only from the layout callback and never cleared here; it both enables the click and
    // switches to the labelled text.
    var isTruncated by remember { mutableStateOf(false) }
    // Character offset where line maxLines ends, taken from an overflowing layout; it stays 0 and
    // is unused until isTruncated is true.
    var lineEnd by remember { mutableStateOf(0) }

    Box(modifier = Modifier.clickable(enabled = isTruncated) { isExpanded = !isExpanded }.then(modifier)) {
        Text(
            text = buildAnnotatedString {
                if (isTruncated) {
                    if (isExpanded) {
                        append(text)
                        withStyle(collapseStyle) { append(collapseLabel) }
                    } else {
                        // Make room for the label and trim trailing whitespace and dots
                        val visibleText = text.substring(0, lineEnd)
                            .dropLast(expandLabel.length)
                            .dropLastWhile { Character.isWhitespace(it) || it == '.' }
                        // With lineEnd 80 and a six-character label, 74 characters remain before
                        // trailing spaces and dots are dropped, so the label ends near where the
                        // cut line did.
                        append(visibleText)
                        withStyle(expandStyle) { append(expandLabel) }
                    }
                } else {
                    append(text)
                }
            },
            modifier = textModifier.fillMaxWidth().animateContentSize(),
            textAlign = textAlign,
            maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
            onTextLayout = { textLayoutResult ->
                if (!isExpanded && textLayoutResult.hasVisualOverflow) {
                    isTruncated = true
                    // Line indexes are zero-based, hence maxLines - 1; passing false counts that
                    // line's trailing whitespace in the offset.
                    lineEnd = textLayoutResult.getLineEnd(maxLines - 1, false)
                }
            },
            style = style
        )
    }
}
