/*
 * Serializable chat record between two users.
 */
package com.soldenor.modules.chat.data.model

import kotlinx.serialization.Serializable

/**
 * Only message has a default; the other keys must appear when decoding.
 */
@Serializable
data class ChatModel(
    val id: String,
    val fromID: String,
    val toID: String,
    val message: String? = null,
    val fromUser: CreatedBy?,
    val toUser: CreatedBy?,
    val lastMessage: MessageModel?
)
