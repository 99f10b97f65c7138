package app.navigation3

import kotlinx.serialization.Serializable

/**
 * Base of the home screen's bottom-bar routes. Kotlin copy of Route.java (which stays out with its
 * companion); each route carries its own plugin serializer.
 */
@Serializable
abstract class Route
