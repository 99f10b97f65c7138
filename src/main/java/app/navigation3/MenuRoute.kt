package app.navigation3

import kotlinx.serialization.Serializable

/** Kotlin copy of MenuRoute.java (which stays out). */
@Serializable
data object MenuRoute : Route() {
    override fun toString(): String = "Menu"
}
