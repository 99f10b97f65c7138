/*
 * Narrows the streaming connection's events down to typing start and stop events and republishes
 * them on a chat-level flow. Outgoing events are passed straight through to the connection.
 * Forwarding only starts once observeStreamingEvents is called, and each call launches one more
 * forwarding collector.
 */
package com.obberex.chat.streaming

import com.obberex.streaming.manager.StreamingManager
import events.TypingStartEvent
import events.TypingStopEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ChatStreamingManager(
    private val streamingManager: StreamingManager,
    private val scope: CoroutineScope
) {
    /**
     * There is no replay or buffer. Each emit suspends until current subscribers take the event,
     * and an event emitted with no subscriber is lost.
     */
    private val _typingEvents = MutableSharedFlow<Any>()
    val typingEvents: SharedFlow<Any> = _typingEvents.asSharedFlow()

    fun observeStreamingEvents() {
        scope.launch {
            // Forward typing events from the streaming connection to chat observers
            streamingManager.events
                .filter { event -> event is TypingStartEvent || event is TypingStopEvent }
                .collect { event ->
                    _typingEvents.emit(event)
                }
        }
    }

    suspend fun sendEvent(event: Any) {
        streamingManager.send(event)
    }
}
