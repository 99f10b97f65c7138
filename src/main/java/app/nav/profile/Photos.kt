package app.nav.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of Photos.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.Photos")
data object Photos : Destination() {
    override fun toString(): String = "Photos"
}
