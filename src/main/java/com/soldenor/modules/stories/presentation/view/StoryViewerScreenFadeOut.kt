/*
 * Snaps offset, scale and alpha straight to values derived from the drag distance, without
 * animating.
 */
package com.soldenor.modules.stories.presentation.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun storyViewerScreenFadeOut(
    // <editor-fold desc="--swipe-down-gesture--">
    offsetX: Animatable<Float, AnimationVector1D>,
    dragDistance: Float,
    scale: Animatable<Float, AnimationVector1D>,
    alpha: Animatable<Float, AnimationVector1D>
    // </editor-fold>
) {

    // <editor-fold desc="--swipe-down-gesture--">
    offsetX.snapTo(dragDistance)
    // Scale falls by 1 per 2000 units and is floored at 0.85: a drag of 600 gives 0.7, which is
    // held at 0.85.
    scale.snapTo(
        (1f - dragDistance / 2000f).coerceIn(0.85f, 1f)
    )
    // Alpha fades faster: 250 gives 0.5, and 500 or more gives 0.
    alpha.snapTo(
        (1f - dragDistance / 500f).coerceIn(0f, 1f)
    )
    // </editor-fold>
}
