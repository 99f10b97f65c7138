package text

import collections.MatcherGroupList
import common.ResultView
import java.util.regex.Matcher

/**
 * An implementation of [MatchResult] backed by a [Matcher] and the input it was run on.
 */
class MatcherMatchResult(
    /**
     * The [Matcher] that supplied the [MatchResult].
     */
    val matcher: Matcher,
    /**
     * The input of the [matcher].
     */
    val input: String,
) : MatchResult {

    var groupsList: List<MatchGroup?>? = null

    val resultView = ResultView(this, 1)

    /**
     * Finds the next match in [input] after this one, or returns null if there is none.
     */
    override fun next(): MatchResult? {
        // Calculate the next index to search from
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        // If the next index is bigger than the input
        if (nextIndex > input.length)
            // After an empty match at the end of input, nextIndex is length + 1, so no further
            // match exists.
            return null
        
        // Create a matcher using the original pattern and the input
        val nextMatcher = matcher.pattern().matcher(input)
        // Find the next match
        if (!nextMatcher.find(nextIndex))
            return null

        // Each result owns its own Matcher, so calling next leaves this result's range and groups
        // unchanged.
        return MatcherMatchResult(nextMatcher, input)
    }

    /**
     * The end is exclusive in the Matcher, so a match with start 2 and end 5 gives 2..4.
     */
    override val range: IntRange get() = matcher.start() until matcher.end()


    override val groups: List<MatchGroup?>
        get() {
            // The group list is built on first access and then reused.
            if (groupsList == null) {
                MatcherGroupList(this).also { groupsList = it}
            }
            return groupsList!!
        }
}
