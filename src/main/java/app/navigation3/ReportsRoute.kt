package app.navigation3

import kotlinx.serialization.Serializable

/** Kotlin copy of ReportsRoute.java (which stays out). */
@Serializable
data object ReportsRoute : Route() {
    override fun toString(): String = "Reports"
}
