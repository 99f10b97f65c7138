package app.navigation3

import kotlinx.serialization.Serializable

/** Kotlin copy of PostsRoute.java (which stays out). */
@Serializable
data object PostsRoute : Route() {
    override fun toString(): String = "Posts"
}
