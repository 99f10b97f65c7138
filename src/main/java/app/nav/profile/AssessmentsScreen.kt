package app.nav.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Child profile route the profile graph registers and opens. */
@Serializable
@SerialName("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.AssessmentsScreen")
data object AssessmentsScreen : Destination() {
    override fun toString(): String = "AssessmentsScreen"
}
