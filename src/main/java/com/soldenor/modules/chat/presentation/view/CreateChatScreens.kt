package com.soldenor.modules.chat.presentation.view

import kotlinx.serialization.Serializable

/** The new-chat flow's stack (CreateChatContent): picking the user, then the first message with its images. */
abstract class CreateChatScreens {
    @Serializable
    data object SelectUserScreen : CreateChatScreens()

    @Serializable
    data object ImageMessageScreen : CreateChatScreens()
}
