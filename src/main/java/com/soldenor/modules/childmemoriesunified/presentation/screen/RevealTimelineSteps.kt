/*
 * Turns on the loading, timeline and date-filter flags 150 ms apart on the first run;
 * memoriesReady then makes later calls set all three at once.
 */
package com.soldenor.modules.childmemoriesunified.presentation.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun revealTimelineSteps(
    memoriesReady: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    timelineReady: MutableState<Boolean>,
    dateFilterReady: MutableState<Boolean>,
) {
    // Already revealed once: show everything at once.
    if (memoriesReady.value) {
        loadingState.value = true
        timelineReady.value = true
        dateFilterReady.value = true
        return
    }
    loadingState.value = true
    delay(150)
    timelineReady.value = true
    delay(150)
    dateFilterReady.value = true
    // Set last, so a run cancelled during a delay repeats the staged reveal next time.
    memoriesReady.value = true
}
