package com.obberex.chat.notifications

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action for observing streaming events.
 */
class ObserveStreamingEventsAction(
    private val coordinator: ChatNotificationCoordinator
) {
    /**
     * Starts observing streaming events in a background coroutine.
     * 
     * @param scope Coroutine scope for observation
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Events are handled one at a time and in order, because collect waits for
        // handleStreamingEvent before taking the next event.
        scope.launch {
            // Collects for as long as the scope is active; the flow never completes
            coordinator.streamingClient.events.collect { event ->
                coordinator.handleStreamingEvent(event)
            }
        }
    }
}
