package filter

/**
 * Which posts a feed asks for (written from its callers, the parent feed): the ids of the classes
 * whose posts are shown; the parents' posts request takes them as its class ids.
 */
interface PostsFilter {
    val ids: List<String?>?
}
