package com.soldenor.modules.events.reservation.presentation.view.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

// ── Animation suspend functions ────────────────────────────────────────────

/**
 * Snaps the highlight to full and fades it out over 500 ms.
 * Does nothing when no seats are selected or [isResetting] is set.
 */
private suspend fun flashSelectedCount(
    selectedCount: Int,
    isResetting: Boolean,
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
) {
    if (selectedCount > 0 && !isResetting) {
        // Snapping first restarts the fade from full even while an earlier flash is still running,
        // instead of continuing from the current alpha.
        alphaAnimatable.snapTo(1f)
        alphaAnimatable.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 500),
        )
    }
}
