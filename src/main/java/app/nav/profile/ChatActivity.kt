package app.nav.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Chat opened from the child profile with the user [toUserID]. */
@Serializable
@SerialName("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.ChatActivity")
data class ChatActivity(val toUserID: String? = null) : Destination()
