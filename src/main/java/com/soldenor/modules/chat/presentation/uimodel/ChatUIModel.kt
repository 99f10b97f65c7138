/*
 * Holds one chat conversation as immutable, serializable display data, pairing the other user's
 * profile with its latest message and unread count.
 */
package com.soldenor.modules.chat.presentation.uimodel

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys.
 */
@Serializable
data class ChatUIModel(
    val id: String = "",
    val toUserId: String = "",
    val message: String? = null,
    val createdAt: String = "",
    val userImage: String? = null,
    val userName: String = "",
    val lastMessage: MessageUIModel? = null,
    val currentNewMessages: Int = 0,
    val isTeacher: Boolean = false
)
