/*
 * Adapts a shared flow of Int into a state flow holding a count. value reads one buffer entry,
 * masking the index with size minus one so it wraps inside the array. addToCount reads the same
 * entry under the same lock and passes it plus delta to b.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow3

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

class SubscriptionCount
    (replay: Int, bufferCapacity: Int, onBufferOverflow: BufferOverflow) :
    SharedFlowImpl<Int>(replay, bufferCapacity, onBufferOverflow), StateFlow<Int> {
    override val value: Int
        get() = synchronized<Int>(this) {
            val buffer = q!!
            buffer[(r + (n() + t - r).toInt() - 1L).toInt() and buffer.size - 1] as Int
        }

    fun addToCount(delta: Int) {
        synchronized<Unit>(this) {
            val buffer = q!!
            val `value` = buffer[(r + (n() + t - r).toInt() - 1L).toInt() and buffer.size - 1] as Int
            b(`value` + delta)
        }
    }
}
