/*
 * Presents a window of another MutableList as a list of its own. Each relative index is translated
 * by adding offset, and count is kept in step with every insertion and removal made through this
 * object. Scans such as contains, indexOf and remove walk the backing indices from offset until
 * count. Removals that can hit several elements run from the end toward offset, so the earlier
 * positions stay valid.
 */
package app.collections3

// View of list[offset, count) where count is the exclusive end index in the backing list
internal class SubList(private val offset: Int, private var count: Int, private val list: MutableList<Any?>) : MutableList<Any?> {
    /**
     * For example, offset 2 and count 5 give size 3, covering backing indices 2, 3 and 4.
     */
    override val size: Int
        get() = this.count - this.offset

    override fun isEmpty(): Boolean {
        return this.count == this.offset
    }

    override fun add(element: Any?): Boolean {
        // The new element goes at backing index count, just past the window's last element, and
        // count grows by one to include it.
        val i = this.count
        this.count = i + 1
        this.list.add(i, element)
        return true
    }

    override fun add(index: Int, element: Any?) {
        val i = index + this.offset
        this.list.add(i, element)
        this.count++
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        val i = index + this.offset
        this.list.addAll(i, elements)
        val added = elements.size
        // Count grows by the size of the argument, and the result is true only when that size is
        // above zero.
        this.count += added
        return added > 0
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        this.list.addAll(this.count, elements)
        val added = elements.size
        this.count += added
        return added > 0
    }

    override fun clear() {
        // Removes from backing index count - 1 down to offset, so each removal leaves the
        // still-unvisited indices unchanged. An empty window skips the loop, and count ends at
        // offset either way.
        var i = this.count - 1
        val stop = this.offset
        if (stop <= i) {
            while (true) {
                this.list.removeAt(i)
                if (i == stop) {
                    break
                }
                i--
            }
        }
        this.count = stop
    }

    override fun contains(element: Any?): Boolean {
        val stop = this.count
        for (i in this.offset until stop) {
            if (this.list[i] == element) {
                return true
            }
        }
        return false
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        for (item in elements) {
            if (!this.contains(item)) {
                return false
            }
        }
        return true
    }

    override fun get(n: Int): Any? {
        ListChecks.checkIndex(n, this)
        val i = n + this.offset
        return this.list[i]
    }

    override fun indexOf(element: Any?): Int {
        val stop = this.count
        for (i in this.offset until stop) {
            if (this.list[i] == element) {
                // Returns the position relative to the window. With offset 2, a match at backing
                // index 4 gives 2.
                return i - this.offset
            }
        }
        return -1
    }

    override fun iterator(): MutableIterator<Any?> {
        return ListViewIterator(0, this)
    }

    override fun lastIndexOf(element: Any?): Int {
        // Uses the same backward walk as clear and returns the first match found from the end as a
        // relative index. It returns -1 when nothing matches or the window is empty.
        var i = this.count - 1
        val stop = offset
        if (stop <= i) {
            while (true) {
                if (this.list[i] == element) {
                    return i - stop
                }
                if (i == stop) {
                    break
                }
                i--
            }
        }
        return -1
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        // Each entry goes through remove, which takes out the first match inside the window and
        // shrinks count. The result compares count before and after.
        val before = this.count
        for (element in elements) {
            remove(element)
        }
        return before != this.count
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val before = count
        // Visits backing indices from count - 1 down to offset and decrements count on every
        // removal, so the window shrinks along with the backing list.
        var i = before - 1
        val stop = offset
        if (stop <= i) {
            while (true) {
                if (!elements.contains(list[i])) {
                    list.removeAt(i)
                    count--
                }
                if (i == stop) {
                    break
                }
                i--
            }
        }
        return before != count
    }

    override fun set(n: Int, value: Any?): Any? {
        ListChecks.checkIndex(n, this)
        val i = n + this.offset
        return this.list.set(i, value)
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return ListViewIterator(0, this)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return ListViewIterator(index, this)
    }

    override fun remove(element: Any?): Boolean {
        val stop = this.count
        var i = this.offset
        while (i < stop) {
            // Only the first match inside the window is removed, and count then drops by one.
            if (this.list[i] == element) {
                this.list.removeAt(i)
                this.count--
                return true
            }
            i++
        }
        return false
    }

    override fun removeAt(index: Int): Any? {
        ListChecks.checkIndex(index, this)
        val i = index + this.offset
        val old = this.list.removeAt(i)
        this.count--
        return old
    }

    override fun subList(startIndex: Int, endIndex: Int): MutableList<Any?> {
        // Builds a nested window over this sub-list, so startIndex and endIndex are relative to
        // it. Changes reach the backing list through this object's methods, which keeps this
        // object's count current.
        ListChecks.checkRange(startIndex, endIndex, this)
        return SubList(startIndex, endIndex, this)
    }

}
