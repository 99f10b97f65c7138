package app.navigation3

import kotlinx.serialization.Serializable

/** Kotlin copy of PhotosRoute.java (which stays out). */
@Serializable
data object PhotosRoute : Route() {
    override fun toString(): String = "Photos"
}
