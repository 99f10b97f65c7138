package com.soldenor.modules.chat.presentation.view

import kotlinx.serialization.Serializable

/**
 * The screens a chat opens: its messages and the picked images to send (ChatActivity's stack),
 * and the routes under this name in app.chat.screen (UserProfile, VideoPlayer, ImagePreviewScreen,
 * ChildProfileScreen), whose serial names are "...ChatScreens.<name>".
 */
abstract class ChatScreens {
    @Serializable
    data object ChatScreen : ChatScreens()

    @Serializable
    data object ImageMessageScreen : ChatScreens()
}
