package com.obberex.videoplayer.mediaviewer.video

import Fl.a_2
import U0.W_2
import androidx.compose.foundation.gestures.o_2

/**
 * Suspends on [o_2.h] until the gesture completes. If [heartVisible] is
 * still set afterwards, it is cleared and [onHeartEnd] is called.
 *
 * @param scope The gesture scope to wait on.
 * @param onHeartEnd Callback fired after the flag has been cleared.
 * @param heartVisible Visibility state; set to `false` when the gesture ends.
 */
internal suspend fun hideHeartAfterScroll(
    scope: o_2,
    onHeartEnd: a_2,
    heartVisible: W_2<Boolean>
) {
    scope.h()
    // The flag is re-read only after h() returns, so onHeartEnd is skipped if the flag was already
    // cleared during the gesture.
    if (heartVisible.value) {
        heartVisible.value = false
        onHeartEnd.invoke()
    }
}
