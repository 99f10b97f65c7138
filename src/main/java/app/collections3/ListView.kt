/*
 * Adapts an ObjectArrayList to MutableList<Any?>. Size, membership, insertion and removal calls go
 * to the store's own methods, while get, set and lastIndexOf read or write store.array directly,
 * limited by store.size. Iterators and sub-lists are built over this wrapper rather than over the
 * store, so changes made through them pass back through these methods.
 */
package app.collections3

internal class ListView(private val store: ObjectArrayList) : MutableList<Any?> {
    override val size: Int
        get() = this.store.size

    override fun isEmpty(): Boolean {
        return this.store.size == 0
    }

    override fun add(element: Any?): Boolean {
        this.store.add(element)
        return true
    }

    override fun add(index: Int, element: Any?) {
        this.store.add(index, element)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        // Appends by inserting at the current size through the store's indexed addAll, and returns
        // whatever that call returns.
        return this.store.addAll(this.store.size, elements)
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        return this.store.addAll(index, elements)
    }

    override fun clear() {
        this.store.clear()
    }

    override fun contains(element: Any?): Boolean {
        return this.store.contains(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        // Stops at the first element the store lacks, and an empty argument returns true.
        for (element in elements) {
            if (!this.store.contains(element)) {
                return false
            }
        }
        return true
    }

    override fun get(n: Int): Any? {
        // Both get and set call ListChecks.checkIndex against this view before they touch
        // store.array.
        ListChecks.checkIndex(n, this)
        return this.store.array[n]
    }

    override fun indexOf(element: Any?): Int {
        return this.store.indexOf(element)
    }

    override fun iterator(): MutableIterator<Any?> {
        return ListViewIterator(0, this)
    }

    override fun lastIndexOf(element: Any?): Int {
        var i = this.store.size - 1
        val array = this.store.array
        // Scans from the last live slot, store.size - 1, down to 0 and compares with equals, so
        // null matches null. An empty store skips the loop and returns -1.
        while (i >= 0) {
            if (element == array[i]) {
                return i
            }
            i--
        }
        return -1
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        // An empty argument returns false without touching the store. Otherwise the result comes
        // from comparing the store's size before and after the removals.
        if (elements.isNotEmpty()) {
            val before = this.store.size
            for (element in elements) {
                this.store.remove(element)
            }
            return before != this.store.size
        }
        return false
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val before = this.store.size
        // Walks from the highest index down, so a removeAt that shifts later elements never skips
        // one still to be visited. For example, [a, b, c] retaining {a} removes c at 2, then b at
        // 1, and returns true.
        for (i in before - 1 downTo 0) {
            if (!elements.contains(this.store.array[i])) {
                this.store.removeAt(i)
            }
        }
        return before != this.store.size
    }

    override fun set(n: Int, value: Any?): Any? {
        ListChecks.checkIndex(n, this)
        val array = this.store.array
        val old = array[n]
        array[n] = value
        return old
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return ListViewIterator(0, this)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return ListViewIterator(index, this)
    }

    override fun remove(element: Any?): Boolean {
        return this.store.remove(element)
    }

    override fun removeAt(index: Int): Any? {
        ListChecks.checkIndex(index, this)
        return this.store.removeAt(index)
    }

    override fun subList(startIndex: Int, endIndex: Int): MutableList<Any?> {
        ListChecks.checkRange(startIndex, endIndex, this)
        return SubList(startIndex, endIndex, this)
    }

}
