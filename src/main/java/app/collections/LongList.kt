package app.collections

class LongList {
    @JvmField
    var size: Int = 0

    // 0: set-like list that skips duplicates, otherwise a plain growable list
    @JvmField
    var mode: Int

    lateinit var elements: LongArray

    /**
     * Only mode 1 allocates 32 slots. Any other mode leaves elements unset, so the first add
     * throws UninitializedPropertyAccessException until elements is assigned.
     */
    constructor(marker: Byte, mode: Int) {
        this.mode = mode
        if (mode == 1) {
            elements = LongArray(32)
        }
    }

    constructor(capacity: Int) {
        mode = 1
        elements = LongArray(capacity)
    }

    fun add(element: Long) {
        when (mode) {
            // The duplicate check is a linear scan, so adding n distinct values costs O(n²).
            0 ->
                if (!contains(element)) {
                    val index = size
                    if (index >= elements.size) {
                        // Taking the max keeps an empty array growing: with capacity 0 and index 0
                        // the new size is max(1, 0) = 1.
                        elements = elements.copyOf(Math.max(index + 1, elements.size * 2))
                    }
                    elements[index] = element
                    if (index >= size) {
                        size = index + 1
                    }
                }
            else -> {
                if (size == elements.size) {
                    elements = elements.copyOf(size * 2)
                }
                elements[size++] = element
            }
        }
    }

    operator fun get(index: Int): Long {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }
        return elements[index]
    }

    fun contains(element: Long): Boolean {
        for (i in 0 until size) {
            if (elements[i] == element) {
                return true
            }
        }
        return false
    }

    /**
     * Never checks for duplicates, whatever the mode. For example, size 3, capacity 4, adding 5
     * values gives newSize 8 and capacity max(8, 8) = 8.
     */
    fun addAll(other: LongArray) {
        val newSize = size + other.size
        if (newSize > elements.size) {
            elements = elements.copyOf(Math.max(elements.size * 2, newSize))
        }
        other.copyInto(elements, size)
        size = newSize
    }

    /**
     * Removes only the first match and shifts later values left one slot. A value that is absent
     * leaves the list unchanged.
     */
    fun remove(element: Long) {
        for (i in 0 until size) {
            if (element == elements[i]) {
                for (j in i until size - 1) {
                    elements[j] = elements[j + 1]
                }
                size--
                break
            }
        }
    }
}
