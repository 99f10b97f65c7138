package text

/**
 * An immutable matched group of a [MatchResult].
 *
 * @property value The contents of the matched group.
 * @property range The range of indices the matched group stretches over in the original char sequence.
 */
data class MatchGroup(val value: String, val range: IntRange)
