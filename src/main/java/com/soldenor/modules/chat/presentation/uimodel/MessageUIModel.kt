/*
 * Holds one chat message as immutable, serializable display data, with mediaType marking its kind
 * and optional image, audio or video payloads beside the text.
 */
package com.soldenor.modules.chat.presentation.uimodel

import kotlinx.serialization.Serializable
import app.player.ui.AudioUI
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel

/**
 * Every property has a default, so decoding tolerates missing keys and an empty instance yields
 * MessageType.NONE.
 */
@Serializable
data class MessageUIModel(
    val id: String = "",
    val message: String? = null,
    val image: String? = null,
    val date: String = "",
    val createdAt: String = "",
    val mediaType: MessageType = MessageType.NONE,
    val audioUI: AudioUI? = null,
    val videoPlayerUIModel: VideoPlayerUIModel? = null,
    val isSender: Boolean = false,
    val isSenderNotInChat: Boolean = false
)
