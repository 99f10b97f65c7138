/*
 * Serializable chat message with optional text or media and sender details.
 */
package com.soldenor.modules.chat.data.model

import kotlinx.serialization.Serializable

/**
 * Decoding requires the id, createdAt, senderID and fromUser keys; the other fields default to
 * null.
 */
@Serializable
data class MessageModel(
    val id:String,
    val message:String? = null,
    val createdAt: String,
    val media: String? = null,
    val mediaType: String? = null,
    val duration: Long? = null,
    val senderID: String,
    val fromUser: CreatedBy?,
    val videoThumbnail:String?= null,
    val videoUrl:String? = null
)
