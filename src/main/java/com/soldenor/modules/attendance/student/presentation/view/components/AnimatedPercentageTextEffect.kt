/*
 * Moves percentageState to targetPercentage. If animate is true it sets the value at once;
 * otherwise it counts up or down from the current value in 30 steps.
 */
package com.soldenor.modules.attendance.student.presentation.view.components

import kotlinx.coroutines.delay

private class AnimatedPercentageTextEffect(
    private val animate: Boolean,
    private val targetPercentage: Int,
    private val percentageState: androidx.compose.runtime.MutableState<Int>
) {
    suspend operator fun invoke() {
        if (animate) {
            percentageState.value = targetPercentage
            return
        }
        val oldValue = percentageState.value
        val durationMs = 1500L
        val steps = 30
        // 1500 / 30 gives 50 ms between steps.
        val delayPerStep = durationMs / steps
        repeat(steps) { i ->
            delay(delayPerStep)
            // Integer division truncates, so going from 0 to 75 gives 2 at the first step and 75
            // at the thirtieth.
            percentageState.value = oldValue + (targetPercentage - oldValue) * (i + 1) / steps
        }
        percentageState.value = targetPercentage
    }
}
