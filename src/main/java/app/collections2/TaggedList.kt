/*
 * Wraps a source object as a Sequence whose iterator depends on kind: 0 is the list filled by add,
 * 1 an Iterable, 3 a function passed to a_2.B, and 2 or any other value an Iterator.
 */
package app.collections2

import sc.a_2

class TaggedList(
    val source: Any?,
    val kind: Int
) : Sequence<Any?> {

    constructor(e: Function2<*, *, *>?) : this(e, 3)

    constructor() : this(ArrayList<Any?>(), 0)

    private val sourceIterator: Iterator<Any?> get() = source as Iterator<Any?>

    /**
     * Works only when source is an ArrayList, as with the no-argument constructor; any other
     * source makes the cast throw.
     */
    fun add(o: Any?, s: String?) {
        (source as ArrayList<Any?>).add(TaggedValue(o, s))
    }

    // kind decides how source is turned into an iterator
    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> (source as ArrayList<Any?>).iterator()
            1 -> (source as Iterable<Any?>).iterator()
            2 -> sourceIterator
            3 -> a_2.B(source as Function2<*, *, *>)
            else -> source as Iterator<Any?>
        }
    }
}
