package text

/**
 * Splits on \n, \r or \r\n, and a trailing separator yields a final empty line. For example,
 * "a\r\nb\n" gives "a", "b" and "", while empty input gives one empty string.
 */
class LinesIterator(
    val input: String,
) : Iterator<String> {
    /** 0 = not calculated, 1 = calculated, 2 = done. */
    var nextState = 0
    /** Start index of the next item. */
    var currentStartIndex = 0
    /** End index of the next item. */
    var nextItemEnd: Int = 0
    /** Length of the separator for the next item, or -1 when it is the last item. */
    var nextSeparatorLength = 0

    override fun hasNext(): Boolean {
        // If the next item has not been calculated yet
        if (nextState == 0) {
            // If the last item has already been returned
            if (nextSeparatorLength < 0) {
                // A negative separator length means the item just returned had no separator, so it
                // was the last one.
                nextState = 2
                return false
            }
            
            // Without a separator the item is the last one
            var separatorLength = -1
            // Initialize ending index to the length of the input
            var itemEnd = input.length

            for (i in currentStartIndex..input.lastIndex) {
                val ch = input[i]
                if (ch == '\n' || ch == '\r') {
                    separatorLength = 1
                    
                    val nextChar = i + 1
                    // \r\n counts as one separator of length 2, so no empty line appears between
                    // the two characters.
                    if (ch == '\r' && nextChar < input.length && input[nextChar] == '\n')
                        separatorLength++
                    // Set the item end to the current index
                    itemEnd = i
                    break
                }
            }
            nextState = 1
            nextSeparatorLength = separatorLength
            nextItemEnd = itemEnd
            return true
        } else {
            return nextState == 1
        }
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()

        nextState = 0
        val item = input.substring(currentStartIndex, nextItemEnd)
        // Skips the separator. After the last item this index is never read again, because the
        // next hasNext ends the iteration.
        currentStartIndex = nextItemEnd + nextSeparatorLength
        return item
    }
}
