package util.sequence

import app.persistent.GeneratingIterator

/**
 * A flexible sequence implementation that can represent both transforming and generating sequences.
 */
class FlexibleSequence : Sequence<Any?> {
    /** The source sequence for kinds 0 and 1, the initial value function for kind 2.*/
    val source: Any?

    /** The function applied to source elements, or computing the next value for kind 2.*/
    val transform: (Any?) -> Any?

    /** 0 and 1: source is a Sequence and transform is applied to its elements;
     * 2: source supplies the initial value and transform computes each next value from the previous one.
     */
    val kind: Int

    constructor(source: Sequence<Any?>, transform: (Any?) -> Any?, kind: Int) : super() {
        this.kind = kind
        this.source = source
        this.transform = transform
    }

    /**
     * Builds a generating sequence, so kind is always 2 for this constructor.
     */
    constructor(seedFunction: () -> Any?, nextFunction: (Any?) -> Any?) : super() {
        this.kind = 2
        this.source = seedFunction
        this.transform = nextFunction
    }

    /**
     * Each call builds a new iterator over this sequence. Any kind other than 0 or 1 falls to
     * GeneratingIterator.
     */
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> TeacherGalleryViewModel(this)
        1 -> TransformingIterator(this)
        else -> GeneratingIterator(this)
    }
}
