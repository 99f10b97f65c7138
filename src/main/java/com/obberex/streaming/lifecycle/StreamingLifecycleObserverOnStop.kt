/*
 * Handles the move to background by logging the connection state, emitting BACKGROUND on the
 * manager's lifecycle flow and counting the move in stats.
 */
package com.obberex.streaming.lifecycle

import com.obberex.streaming.impl.ConnectionStateHolder
import com.obberex.streaming.manager.AppLifecycleState
import logging.Logger

internal suspend fun StreamingLifecycleObserver.moveToBackground() {
    // The holder must be a ConnectionStateHolder, because any other type makes this cast throw.
    val connectionState = (manager.holder as ConnectionStateHolder)
        .connection.state.value
    Logger.d(
        manager.logTag,
        "📱 App moving to BACKGROUND - current connection state: $connectionState",
    )
    manager.lifecycleFlow.emit(AppLifecycleState.BACKGROUND)
    manager.stats.backgroundCount++
}
