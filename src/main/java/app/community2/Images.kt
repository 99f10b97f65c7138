package app.community2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of Images.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Images")
data object Images : CommunitySection() {
    override fun toString(): String = "Images"
}
