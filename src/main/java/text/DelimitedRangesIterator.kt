package text

/**
 * An iterator over a sequence of string indexes delimited by strings.
 */
class DelimitedRangesIterator(
    val sequence: DelimitedRangesSequence,
) : Iterator<IntRange> {

    /** -1 = not calculated, 0 = done, 1 = calculated. */
    var state = -1
    /** The start of the next range to find. */
    var currentStartIndex: Int = 0.coerceIn(0, sequence.input.length)
    /** The index to search for a delimiter from, or -1 once the search is finished. */
    var nextSearchIndex: Int = currentStartIndex
    /** The range that [next] returns. */
    var nextRange: IntRange? = null
    /** The amount of splits made. */
    var counter = 0

    /**
     * Execute the search from [nextSearchIndex] and populate [nextRange]
     * with the found range. The state will then be updated.
     */
    fun calculateNext() {
        // If the search has already finished
        if (nextSearchIndex < 0) {
            // Set the state to done
            state = 0
            // Set the next range to null
            nextRange = null
            return
        }
        
        val input = sequence.input
        // A limit of 0 or less means no cap. With limit 2, the second range is the whole rest of
        // the input, because counter reaches 2 on the second calculation.
        val limit = sequence.limit
        
        // If the limit has been reached or the search index is past the input
        if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
            // Set the next range to the trailing section
            nextRange = currentStartIndex..input.lastIndex
            // Mark the search as finished
            nextSearchIndex = -1
        } else {
            // Execute the next match
            val match = sequence.getNextMatch(input, nextSearchIndex)
            // If there was no match
            if (match == null) {
                // Set the next range to the trailing section
                nextRange = currentStartIndex..input.lastIndex
                // Mark the search as finished
                nextSearchIndex = -1
            } else {
                // Get the location and length of the match
                val (index, length) = match
                // Set the next range to the section before the match
                nextRange = currentStartIndex until index
                // Set the starting index to the end of the match
                currentStartIndex = index + length
                // Set the next search location to the end of the last match and increase by one to avoid duplicate matches
                nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
            }
        }
        // State 1 is set even for the trailing range. The call after that sees nextSearchIndex -1
        // and ends. So input with no delimiter yields one range covering all of it, and empty
        // input yields 0..-1.
        state = 1
    }

    override fun hasNext(): Boolean {
        // Repeated hasNext calls compute the range once and do not advance.
        if (state == -1)
            calculateNext()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1)
            calculateNext()
        if (state == 0)
            throw NoSuchElementException()
        // The cast holds because state 1 is only reached with nextRange set.
        val result = nextRange as IntRange
        nextRange = null
        // Resetting to -1 makes the following range compute lazily on the next hasNext or next.
        state = -1
        return result
    }
}
