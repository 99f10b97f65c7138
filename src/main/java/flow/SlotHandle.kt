/*
 * A disposable handle that, while holding the flow's lock, empties its own slot in the flow's
 * array. The slot is found by masking the index, so with 8 slots index 10 maps to slot 2, and the
 * slot is cleared only if it still holds this handle.
 */
package flow

import ub.K_2

class SlotHandle(
    val flow: kotlinx.coroutines.flow.h_2<*>,
    val index: Long,
    val value: Any?,
    val parent: ub.k_2,
) : K_2 {

    override fun dispose() {
        synchronized(flow) {
            if (index < flow.n()) return
            val slots = flow.q!!
            if (slots[index.toInt() and (slots.size - 1)] !== this) return
            StateFlowFactory.setSlot(slots, index, StateFlowFactory.emptySlot)
            flow.i()
        }
    }
}
