package app.navigation3

import kotlinx.serialization.Serializable

/** Kotlin copy of MyPostsRoute.java (which stays out). */
@Serializable
data object MyPostsRoute : Route() {
    override fun toString(): String = "MyPosts"
}
