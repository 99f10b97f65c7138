/*
 * Fills progress from 0 to 1 over five seconds for the entry of pages picked by pagerState.d.t(),
 * then hands off to goToNextPage. It returns at once if isPaused is set, the index is out of
 * range, or the entry does not advance automatically. Setting isPaused during the loop stops it
 * and leaves progress where it was.
 */
package com.obberex.videoplayer.mediaviewer.variants.story

import kotlinx.coroutines.delay
import model.MediaItem
import paging.PageSource
import state.MutableFloatValue
import state.MutableValue
import timing.Clock

private const val STORY_PAGE_DURATION_MS = 5000L

suspend fun runStoryProgress(
    pages: List<MediaItem>,
    pagerState: PageSource,
    onFinished: () -> Unit,
    isPaused: MutableValue<Boolean>,
    progress: MutableFloatValue
) {
    if (isPaused.value) return
    val current = pages.getOrNull(pagerState.d.t()) ?: return
    if (!current.advancesAutomatically()) return

    progress.floatValue = 0f
    val startTime = Clock.system.now().toEpochMillis()
    // Update the progress every 50 ms until the page duration has elapsed or playback is paused.
    while (progress.floatValue < 1f && !isPaused.value) {
        delay(50)
        val elapsed = Clock.system.now().toEpochMillis() - startTime
        // Progress comes from wall-clock time, not a tick count, so slow delays do not stretch the
        // page; after 2600 ms it is 0.52.
        progress.floatValue = (elapsed.toFloat() / STORY_PAGE_DURATION_MS).coerceIn(0f, 1f)
    }
    // Pausing can end the loop as progress reaches 1, so the check here keeps a paused story from
    // moving on.
    if (progress.floatValue >= 1f && !isPaused.value) {
        goToNextPage(pagerState, pages, onFinished)
    }
}
