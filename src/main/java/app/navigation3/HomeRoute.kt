package app.navigation3

import kotlinx.serialization.Serializable

/** Kotlin copy of HomeRoute.java (which stays out). */
@Serializable
data object HomeRoute : Route() {
    override fun toString(): String = "Home"
}
