/*
 * Calls onTimeout after one second unless the coroutine is cancelled first.
 */
package com.soldenor.modules.posts.presentation.view

import kotlinx.coroutines.delay

private suspend fun PostsMediaViewerTimeout(onTimeout: () -> Unit) {
    delay(1000L)
    onTimeout()
}
