/*
 * Doubly linked list nodes whose `_prev` and `_next` links are reachable through atomic field
 * updaters, so other code can CAS them. A `_next` holding the `b_2.a` marker reads as no
 * successor. `remove` finds the nearest non-removed node on each side, links them to each other
 * and restarts if either neighbour got removed meanwhile.
 */
package app.concurrency

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import app.concurrency.b_2
import app.concurrency.q_2

abstract class ListNode(
  prev: q_2?
) {
  companion object {
    @JvmField
    val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
      ListNode::class.java,
      Any::class.java,
      "_next"
    )

    @JvmField
    val PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
      ListNode::class.java,
      Any::class.java,
      "_prev"
    )
  }

  @Volatile private var _prev: Any? = prev

  private
  @Volatile var _next: Any? = null

  fun clearPrev() {
    _prev = null
  }

  abstract fun isRemoved(): Boolean

  val next: ListNode? get() {
    val next = _next
    // Both an unset link and the `b_2.a` marker yield null.
    return if (next === b_2.a) null else next as ListNode?
  }

  fun remove() {
    // A node with no successor returns at once and is never unlinked.
    if (next == null) return
      while (true) {
      var prevNode: ListNode? = _prev as ListNode?
        while (prevNode?.isRemoved() == true) prevNode = prevNode._prev as ListNode?
        var nextNode: ListNode = next!!
        while (nextNode.isRemoved()) nextNode = nextNode.next ?: break
        // a cleared prev link stays cleared, otherwise it skips the removed nodes
        while (true) {
          val current = PREV_UPDATER.get(nextNode)
          // Retries until the CAS sees an unchanged value, so a concurrent update to nextNode's
          // prev is not overwritten.
          if (PREV_UPDATER.compareAndSet(nextNode, current, if (current == null) null else prevNode)) break
        }
        prevNode?._next = nextNode
          // A neighbour removed during the splice may leave a stale link, so the search repeats.
          if ((nextNode.isRemoved() && nextNode.next != null) ||
            (prevNode != null && prevNode.isRemoved())
          ) continue // restart
            return
      }
  }
}
