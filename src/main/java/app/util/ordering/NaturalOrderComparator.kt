/*
 * Orders Comparable values ascending or descending, with one shared instance for each direction.
 */
package app.util.ordering

/**
 * Compares in natural order when [order] is 0, otherwise in reverse order.
 */
class NaturalOrderComparator(val order: Int) : Comparator<Comparable<Any?>> {

    companion object {
        val NATURAL: NaturalOrderComparator = NaturalOrderComparator(0)
        val REVERSED: NaturalOrderComparator = NaturalOrderComparator(1)
    }

    /**
     * Swapping the operands reverses the sign, so comparing 1 with 2 is negative under NATURAL and
     * positive under REVERSED.
     */
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = when (order) {
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> = when (order) {
        0 -> REVERSED
        else -> NATURAL
    }
}
