/*
 * Serializable user profile embedded in chats and messages.
 */
package com.soldenor.modules.chat.data.model

import kotlinx.serialization.Serializable

/**
 * firstName is required; lastName and image are optional.
 */
@Serializable
data class CreatedBy(
    val id: String,
    val firstName: String,
    val lastName: String? = null,
    val image:String? = null
)
