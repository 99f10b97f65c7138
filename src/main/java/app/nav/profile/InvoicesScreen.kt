package app.nav.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of InvoicesScreen.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.InvoicesScreen")
data object InvoicesScreen : Destination() {
    override fun toString(): String = "InvoicesScreen"
}
