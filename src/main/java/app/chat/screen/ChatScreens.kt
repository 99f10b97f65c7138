package app.chat.screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Base of the chat's Navigation-Compose routes (UserProfile, VideoPlayer, ChildProfileScreen,
 * ImagePreviewScreen); each route carries its own serializer.
 */
@Serializable
@SerialName("com.soldenor.modules.chat.presentation.view.ChatScreens")
abstract class ChatScreens
