/*
 * Manages a growable array of subscriber slots, guarded by a lock on the pool itself. acquireSlot
 * finds or creates a free slot, and releaseSlot returns one and resumes any continuations it hands
 * back. Subclasses supply the slot type and the initial array through createSlot and
 * createSlotArray. A subscription counter is created lazily by getSubscriptionCount and, once it
 * exists, is adjusted outside the lock after each acquire or release.
 */
package app.flow3

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.BufferOverflow

abstract class SlotPool {
    private var slots: Array<AbstractSharedFlowSlot<Any>?>? = null

    private var size: Int = 0

    private var index: Int = 0

    private var subscriptionCount: SubscriptionCount? = null

    abstract fun createSlot(): AbstractSharedFlowSlot<Any>

    abstract fun createSlotArray(): Array<AbstractSharedFlowSlot<Any>?>

    fun acquireSlot(): AbstractSharedFlowSlot<Any> {
        val subCount: SubscriptionCount?
        val slot: AbstractSharedFlowSlot<Any> = synchronized(this) {
            var curSlots: Array<AbstractSharedFlowSlot<Any>?>? = slots
            if (curSlots == null) {
                curSlots = createSlotArray()
                this.slots = curSlots
            } else if (size >= curSlots.size) {
                // Doubling when every slot is in use leaves room for the scan; e.g. 4 slots, all
                // taken, grow to 8 with the new entries null.
                curSlots = curSlots.copyOf(2 * curSlots.size)
                this.slots = curSlots
            }

            // Scan round-robin from the last position for a slot that can be taken
            var i: Int = index
            var slot: AbstractSharedFlowSlot<Any>?
            do {
                slot = curSlots[i]
                if (slot == null) {
                    slot = createSlot()
                    curSlots[i] = slot
                }

                i++
                if (i >= curSlots.size) {
                    i = 0
                }
            } while (!slot.allocateLocked(this))

            // The next acquire starts scanning just after the slot taken here.
            index = i
            size = size + 1
            subCount = subscriptionCount
            slot
        }
        // The counter is changed outside the lock, through the reference read while the lock was
        // held.
        subCount?.addToCount(1)
        return slot
    }

    fun releaseSlot(slot: AbstractSharedFlowSlot<Any>) {
        val subCount: SubscriptionCount?
        val resumes: Array<Continuation<Unit>?> = synchronized(this) {
            size = size - 1
            subCount = subscriptionCount
            if (size == 0) {
                // Once the pool is empty, scanning starts again from position 0.
                index = 0
            }
            slot.freeLocked(this)
        }
        // Continuations returned by freeLocked are resumed only after the lock is released.
        for (cont in resumes) {
            cont?.resume(Unit)
        }
        subCount?.addToCount(-1)
    }

    fun getSubscriptionCount(): SubscriptionCount {
        return synchronized(this) {
            subscriptionCount ?: SubscriptionCount(
                1,
                Int.MAX_VALUE,
                BufferOverflow.DROP_OLDEST
            ).also {
                // A new counter starts from the current number of acquired slots, so it never
                // starts out behind.
                it.b(size)
                subscriptionCount = it
            }
        }
    }
}
