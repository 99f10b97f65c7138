/*
 * Shows in-app banners one at a time. show makes a banner current and launches its display
 * coroutine, or queues it if one is already showing. tap and dismiss cancel that coroutine and
 * launch their own close handling, and onNotificationClosed clears the current banner and shows
 * the next one in the queue. The queue's lock guards both the current banner and the queue.
 */
package com.obberex.notifications.presentation

import foreground.ForegroundNotification
import foreground.ForegroundNotificationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The in-app notification banner: one banner at a time ([currentNotification]); others wait in
 * line. A banner closes when tapped, dismissed or after its duration; [events] tells which.
 */
class ForegroundNotificationManager(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate),
) {
    internal val _current = MutableStateFlow<ForegroundNotification?>(null)
    val currentNotification: StateFlow<ForegroundNotification?> = _current.asStateFlow()
    val events = MutableSharedFlow<ForegroundNotificationEvent>(extraBufferCapacity = 16)

    private val queue = ArrayDeque<ForegroundNotification>()
    /**
     * Only the display job of the banner most recently shown.
     */
    private var timer: Job? = null

    fun show(notification: ForegroundNotification) {
        // Check and set happen under one lock, so two concurrent calls cannot both become current.
        synchronized(queue) {
            if (_current.value != null) {
                queue.addLast(notification)
                return
            }
            _current.value = notification
        }
        timer = scope.launch { displayForegroundNotification(notification, this@ForegroundNotificationManager) }
    }

    fun tap() {
        // Does nothing when no banner is shown.
        val shown = _current.value ?: return
        timer?.cancel()
        scope.launch { tapForegroundNotification(this@ForegroundNotificationManager, shown) }
    }

    fun dismiss() {
        val shown = _current.value ?: return
        timer?.cancel()
        scope.launch { dismissForegroundNotification(this@ForegroundNotificationManager, shown) }
    }

    companion object {
        /** Closes the banner on screen and shows the next one waiting, if any. */
        fun onNotificationClosed(manager: ForegroundNotificationManager) {
            // Clearing and popping happen under the same lock, so a concurrent show either queues
            // before the pop or finds the slot empty.
            val next = synchronized(manager.queue) {
                manager._current.value = null
                manager.queue.removeFirstOrNull()
            }
            // Re-entering show outside the lock makes the next banner current and starts its own
            // timer.
            next?.let { manager.show(it) }
        }
    }
}
