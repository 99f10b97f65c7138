/*
 * Compose Modifier helpers that add circular or rounded borders and backgrounds, plus click
 * handling with no visual indication. Each helper appends its pieces through then, so it combines
 * with whatever modifiers come before it. The two click helpers use composed because they call
 * remember for their interaction source.
 */
package com.soldenor.core.extensions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppColors as Palette

/**
 * Draws the stroke, then a white circle fill, then insets the content by twice the stroke width.
 * With the default 2.dp stroke, that leaves 4.dp of white between the border and the content. The
 * color parameter affects only the stroke.
 */
fun Modifier.addCircleStroke(
    strokeWidth: Dp = 2.dp,
    color: Color = AppColors.border,
): Modifier {
    return this.then(
        Modifier.border(
            border = BorderStroke(strokeWidth, color),
            shape = CircleShape
        )
            .background(AppColors.white, shape = CircleShape)
            .padding(strokeWidth * 2)
    )
}

fun Modifier.addBackgroundSelected(
    cornerRadius: Dp = 10.dp,
    color: Color = AppColors.white,
): Modifier {
    return this.then(
        Modifier.background(
            color = color, shape = RoundedCornerShape(cornerRadius)
        )
    )
}

/**
 * The border comes before the background in the chain, and both use the same corner radius so
 * their outlines match.
 */
fun Modifier.addBackgroundWithStroke(
    strokeWidth: Dp = 1.dp,
    strokeColor: Color = AppColors.border,
    cornerRadius: Dp = 10.dp,
    backgroundColor: Color = AppColors.white,
): Modifier {
    return this.then(
        Modifier.border(
            border = BorderStroke(strokeWidth, strokeColor),
            shape = RoundedCornerShape(cornerRadius)
        ).background(
            color = backgroundColor, shape = RoundedCornerShape(cornerRadius)
        )
    )
}

fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier = composed {
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() }
    ) {
        onClick()
    }
}

/**
 * Builds the lambda's result on a fresh Modifier before chaining it, so the receiver's own
 * elements are not repeated. When condition is false, the receiver is returned unchanged.
 */
fun Modifier.conditionalModifier(
    condition: Boolean, modifier: Modifier.() -> Modifier
): Modifier {
    return when {
        condition -> then(Modifier.modifier())
        else -> this
    }
}

/**
 * A disabled item stays clickable but is dimmed to 0.38 alpha, and the wrapper drops the click.
 * Because remember is keyed on enabled and onClick, the wrapper is rebuilt when either changes.
 */
fun Modifier.clickWithDisable(
    enabled: Boolean, onClick: () -> Unit
): Modifier = composed {
    this.then(
        Modifier.alpha(alpha = if (enabled) 1f else 0.38f).clickable(
            indication = null,
            interactionSource = remember { MutableInteractionSource() },
            onClick = remember(enabled, onClick) {
                {
                    if (enabled) onClick()
                }
            })
    )
}
