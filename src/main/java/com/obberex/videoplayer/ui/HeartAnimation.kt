package com.obberex.videoplayer.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * When [show] is true, sets [heartVisible] to `true`, waits
 * 1000 milliseconds, then sets it back to `false`.
 *
 * Drives the double-tap heart appearance and fade-out.
 *
 * @param show `true` to trigger the heart animation.
 * @param heartVisible Mutable state controlling heart alpha/visibility.
 */
internal suspend fun CoroutineScope.animateHeart(show: Boolean, heartVisible: MutableState<Boolean>) {
    // When show is false, heartVisible is left as is, so a visible heart stays visible.
    if (show) {
        heartVisible.value = true
        kotlinx.coroutines.delay(1000L)
        // Skipped if cancelled during the wait, leaving the heart visible.
        heartVisible.value = false
    }
}
