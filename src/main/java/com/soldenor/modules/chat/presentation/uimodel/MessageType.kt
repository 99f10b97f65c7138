package com.soldenor.modules.chat.presentation.uimodel

import kotlinx.serialization.Serializable

/**
 * What a chat message carries besides its text: nothing, an image, a video or a voice record
 * (the server's media_type "image", "video", "audio").
 */
@Serializable
enum class MessageType { NONE, IMAGE, VIDEO, AUDIO }
