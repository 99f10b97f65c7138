package com.soldenor.core.presentation.view.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Mirrors the content horizontally when [isRtl] (the app in Arabic), for images and arrows drawn
 * for left-to-right reading; otherwise leaves it as is.
 */
fun Modifier.AdaptiveFlipIfArabic(isRtl: Boolean): Modifier =
    if (isRtl) this.graphicsLayer(scaleX = -1f) else this
