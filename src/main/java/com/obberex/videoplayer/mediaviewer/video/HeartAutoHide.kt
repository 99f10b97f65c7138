package com.obberex.videoplayer.mediaviewer.video

import Fl.a_2
import Sl.A_2

/**
 * Waits 300 milliseconds and then calls [onDelayFinished].
 */
internal suspend fun A_2.autoHideHeart(onDelayFinished: a_2) {
    // If the coroutine is cancelled during the wait, onDelayFinished is never called.
    kotlinx.coroutines.delay(300L)
    onDelayFinished.invoke()
}
