package app.community2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of Reviews.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Reviews")
data object Reviews : CommunitySection() {
    override fun toString(): String = "Reviews"
}
