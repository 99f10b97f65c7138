package app.nav.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Base of the child profile's Navigation-Compose routes. Kotlin copy of Destination.java (which
 * stays out with the Java object routes); each route carries its own plugin serializer.
 */
@Serializable
@SerialName("com.soldenor.modules.profile.presentation.view.ChildProfileScreens")
abstract class Destination
