package app.nav.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of MainInfo.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.MainInfo")
data object MainInfo : Destination() {
    override fun toString(): String = "MainInfo"
}
