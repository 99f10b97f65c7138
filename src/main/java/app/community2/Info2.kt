package app.community2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of Info2.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Info")
data object Info2 : CommunitySection() {
    override fun toString(): String = "Info"
}
