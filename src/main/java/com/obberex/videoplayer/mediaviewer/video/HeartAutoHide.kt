package com.obberex.videoplayer.mediaviewer.video

import kotlinx.coroutines.CoroutineScope

/**
 * Waits 300 milliseconds and then calls [onDelayFinished].
 */
internal suspend fun CoroutineScope.autoHideHeart(onDelayFinished: () -> Unit) {
    // If the coroutine is cancelled during the wait, onDelayFinished is never called.
    kotlinx.coroutines.delay(300L)
    onDelayFinished.invoke()
}
