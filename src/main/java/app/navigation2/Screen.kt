package app.navigation2

import kotlinx.serialization.Serializable

/**
 * Base of the home's Navigation-Compose routes (Chat, Profile, Stories, ...); each route is its
 * own serializable class. Kotlin copy of Screen.java, which stays out.
 */
@Serializable
abstract class Screen
