/*
 * An array-backed binary min-heap of `P` elements ordered by `compareTo`. Each element stores its
 * current slot in `k` and its owning heap through `c(...)`, and `swap` keeps both in step. The
 * size lives in `_size` and is read and written through `SIZE_UPDATER`.
 */
package app.concurrency

import ub.P
import ub.Q
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class ObjectHeap {

  companion object {
    @JvmField
    val SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
      ObjectHeap::class.java,
      "_size"
    )
  }

  @Volatile private var _size = 0 // This field is updated via SIZE_UPDATER

  var items: Array<P?>? = null

  fun add(node: P) {
    node.c(this as Q)
    var heap = items
    if (heap == null) {
      // The first insert allocates four slots, and a full array doubles, e.g. from 4 to 8.
      heap = arrayOfNulls(4)
      items = heap
    } else if (SIZE_UPDATER.get(this) >= heap.size) {
      heap = heap.copyOf(2 * SIZE_UPDATER.get(this))
      items = heap
    }
    val index = SIZE_UPDATER.get(this)
    SIZE_UPDATER.set(this, index + 1)
    heap[index] = node
    node.k = index
    siftUp(index)
  }

  /**
   * Moves the last element into the vacated slot and sifts it up if it is smaller than its parent,
   * else down. For example, with size 5, removing index 1 swaps slots 1 and 4. The removed element
   * ends in the old last slot, where it is detached with `k = -1` and returned.
   */
  fun removeAt(index: Int): P {
    val heap = items!!
    SIZE_UPDATER.set(this, SIZE_UPDATER.get(this) - 1)
    if (index < SIZE_UPDATER.get(this)) {
      swap(index, SIZE_UPDATER.get(this))
      var i = index
      var j = (i - 1) / 2
      if (i > 0 && heap[i]!!.compareTo(heap[j]!!) < 0) {
        swap(i, j)
        i = j
        siftUp(i)
      } else {
        siftDown(i)
      }
    }
    val last = heap[SIZE_UPDATER.get(this)]!!
    last.c(null)
    last.k = -1
    heap[SIZE_UPDATER.get(this)] = null
    return last
  }

  fun siftUp(index: Int) {
    var i = index
    val heap = items!!
    while (i > 0) {
      // The parent of slot i is (i-1)/2, so slots 3 and 4 both map to 1.
      val j = (i - 1) / 2
      // Stopping at an equal parent leaves equal keys in place.
      if (heap[j]!!.compareTo(heap[i]!!) <= 0) break
      swap(i, j)
      i = j
    }
  }

  private fun siftDown(index: Int) {
    var i = index
    val heap = items!!
    while (true) {
      var j = 2 * i + 1
      if (j >= SIZE_UPDATER.get(this)) break
      // Takes the smaller child so the parent ends up no larger than either child.
      if (j + 1 < SIZE_UPDATER.get(this) && heap[j + 1]!!.compareTo(heap[j]!!) < 0) j++
      if (heap[i]!!.compareTo(heap[j]!!) <= 0) break
      swap(i, j)
      i = j
    }
  }

  fun swap(i: Int, j: Int) {
    val heap = items!!
    val tmp = heap[i]
    heap[i] = heap[j]
    heap[j] = tmp
    // After this, `k` always matches the slot the element occupies.
    heap[i]!!.k = i
    heap[j]!!.k = j
  }
}
