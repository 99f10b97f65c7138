package postui

import filters.PostFilter

/** The teachers' feed: every post of the current nursery. Written from PostsViewModel's use. */
object Teachers : PostFilter() {
    override fun toString(): String = "Teachers"
}
