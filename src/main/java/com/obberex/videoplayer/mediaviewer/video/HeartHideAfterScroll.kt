package com.obberex.videoplayer.mediaviewer.video

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

/**
 * Suspends on [PressGestureScope.awaitRelease] until the gesture completes. If [heartVisible] is
 * still set afterwards, it is cleared and [onHeartEnd] is called.
 *
 * @param scope The gesture scope to wait on.
 * @param onHeartEnd Callback fired after the flag has been cleared.
 * @param heartVisible Visibility state; set to `false` when the gesture ends.
 */
internal suspend fun hideHeartAfterScroll(
    scope: PressGestureScope,
    onHeartEnd: () -> Unit,
    heartVisible: MutableState<Boolean>
) {
    scope.awaitRelease()
    // The flag is re-read only after awaitRelease() returns, so onHeartEnd is skipped if the flag was already
    // cleared during the gesture.
    if (heartVisible.value) {
        heartVisible.value = false
        onHeartEnd.invoke()
    }
}
