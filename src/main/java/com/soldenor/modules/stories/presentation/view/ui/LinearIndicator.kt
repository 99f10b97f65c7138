/*
 * Draws a rounded linear progress bar that, once started, fills itself in 1% steps spread over
 * animationDurationInSecond and then calls onAnimationEnd. The progress lives in remembered state.
 * A coroutine keyed on isPaused advances it, and any non-null progress argument can overwrite it.
 * While running, animateFloatAsState smooths the value before it is shown. Pausing stops the loop
 * without calling the callback, and resuming restarts the loop from the stored value.
 */
package com.soldenor.modules.stories.presentation.view.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import androidx.compose.material.ProgressIndicatorDefaults

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The step delay is remembered without a key, so a later change of duration has no effect; for 5
 * seconds it is 5000 / 100 = 50 ms per step.
 */
@Composable
fun LinearIndicator(
    modifier: Modifier,
    isStarted: Boolean = false,
    trackColor: Color,
    color: Color,
    animationDurationInSecond: Long,
    isPaused: Boolean = false,
    isAnimationHidden: Boolean = false,
    progress: Float? = null,
    onAnimationEnd: () -> Unit
) {
    // Delay in milliseconds for each 1% step of the progress
    val stepDelayMillis = remember { animationDurationInSecond * 1000 / 100 }
    val currentProgress = remember { mutableStateOf(0.0f) }

    // Only a non-null progress overwrites the counter, and the effect runs again only when
    // progress changes.
    LaunchedEffect(progress) {
        if (progress != null) {
            currentProgress.value = progress
        }
    }

    val animatedProgress by animateFloatAsState(
        targetValue = currentProgress.value,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
    )

    if (isStarted) {
        LaunchedEffect(isPaused) {
            // isPaused is captured when the effect launches, so a change of isPaused cancels this
            // loop and starts a new one.
            while (currentProgress.value < 1.0f && isActive && !isPaused) {
                currentProgress.value = currentProgress.value + 0.01f
                delay(stepDelayMillis)
            }
            // If the run was launched while paused, the loop body never runs and onAnimationEnd is
            // skipped.
            if (!isPaused) {
                onAnimationEnd()
            }
        }
    }

    // When not started, the bar shows the raw counter, so an externally set progress appears at
    // once without animation.
    if (!isAnimationHidden) {
        LinearProgressIndicator(
            progress = if (!isStarted) currentProgress.value else animatedProgress,
            modifier = modifier
                .padding(top = 12.dp, bottom = 12.dp)
                .clip(RoundedCornerShape(12.dp)),
            color = color,
            backgroundColor = trackColor
        )
    }
}
