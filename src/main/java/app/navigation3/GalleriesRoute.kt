package app.navigation3

import kotlinx.serialization.Serializable

/** Kotlin copy of GalleriesRoute.java (which stays out). */
@Serializable
data object GalleriesRoute : Route() {
    override fun toString(): String = "Galleries"
}
