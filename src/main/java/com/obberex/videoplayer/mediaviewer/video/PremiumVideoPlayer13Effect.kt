/*
 * Runs the callback once after 100 ms, unless the coroutine is cancelled first.
 */
package com.obberex.videoplayer.mediaviewer.video

import kotlinx.coroutines.delay

internal suspend fun invokeAfter100(callback: () -> Unit) {
    delay(100)
    callback.invoke()
}
