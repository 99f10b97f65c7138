package text

/**
 * A sequence of string indexes delimited by strings or characters.
 */
class DelimitedRangesSequence(
    val input: CharSequence,
    val limit: Int,
    val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {
    
    /**
     * Each call returns a fresh iterator, so the sequence can be walked more than once.
     */
    override fun iterator(): Iterator<IntRange> = DelimitedRangesIterator(this)
}
