/*
 * Publishes Event values to one shared flow held in events. emitValue suspends while it emits, and
 * tryEmit never suspends.
 */
package events

import kotlinx.coroutines.channels.BufferOverflow
import flow.StateFlowFactory

class EventEmitter {
    val events = StateFlowFactory.createSharedFlow<Event>(0, 1, BufferOverflow.DROP_OLDEST)
    suspend fun emitValue(value: Event) {
        events.emit(value)
    }

    fun tryEmit(value: Event) {
        events.b(value)
    }

}
