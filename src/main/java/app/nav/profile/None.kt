package app.nav.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of None.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.None")
data object None : Destination() {
    override fun toString(): String = "None"
}
