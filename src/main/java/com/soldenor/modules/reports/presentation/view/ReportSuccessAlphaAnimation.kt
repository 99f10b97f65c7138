/*
 * Waits briefly, then springs the caller's alpha animatable to full opacity so a report success
 * view fades in.
 */
package com.soldenor.modules.reports.presentation.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import kotlinx.coroutines.delay

internal suspend fun ReportSuccessAlphaAnimation(
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
) {
    delay(100L)
    // A medium-bouncy, low-stiffness spring can overshoot 1 before it settles.
    alphaAnimatable.animateTo(1f, spring(Spring.DampingRatioMediumBouncy, Spring.StiffnessLow))
}
