package app.community2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of Posts.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Posts")
data object Posts : CommunitySection() {
    override fun toString(): String = "Posts"
}
