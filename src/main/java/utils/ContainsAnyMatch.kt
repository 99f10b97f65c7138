package utils

/**
 * True when the two lists share at least one item: [a, b] and [b] match, [a, b] and [c] don't.
 * A null or empty receiver matches nothing.
 */
fun <T> List<T>?.containsAnyMatch(other: Collection<T>): Boolean =
    this != null && any { it in other }
