/*
 * Waits eight seconds, then calls onDelayFinished once, unless cancelled first.
 */
package com.obberex.core.ui.components.nudge

import kotlinx.coroutines.delay

suspend fun runNudgeCardDelay(onDelayFinished: () -> Unit) {
    delay(8000L)
    onDelayFinished()
}
