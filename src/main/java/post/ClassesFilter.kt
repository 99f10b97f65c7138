package post

import filter.PostsFilter

/** The posts of the given classes (the parent feed passes the ids of the child's loaded classes). */
data class ClassesFilter(val classIds: List<String>) : PostsFilter {
    override val ids: List<String?> get() = classIds
}
