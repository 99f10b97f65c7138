/*
 * Declares the working-hours tab of the nursery details screen as a serializable route object,
 * which is encoded under its long serial name.
 */
package app.community2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of WorkingHours.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.WorkingHours")
data object WorkingHours : CommunitySection() {
    /**
     * Prints the short name, while the route itself is encoded under the long serial name above.
     */
    override fun toString(): String = "WorkingHours"
}
