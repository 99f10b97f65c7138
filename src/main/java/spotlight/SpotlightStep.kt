package spotlight

/**
 * One stop of a spotlight tour: the key of the element it points at (the element registers its
 * bounds under the same key), and the tooltip's title and description.
 */
data class SpotlightStep(
    val key: String,
    val title: String,
    val description: String,
)
