package app.community2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of Packages.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Packages")
data object Packages : CommunitySection() {
    override fun toString(): String = "Packages"
}
