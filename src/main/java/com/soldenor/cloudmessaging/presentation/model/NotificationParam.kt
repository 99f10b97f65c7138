package com.soldenor.cloudmessaging.presentation.model

import kotlinx.serialization.Serializable

/**
 * What a push message shows: its title and text, the channel it is posted on ("2"), the screen it
 * names (a NotificationType value) and the entity it is about.
 */
@Serializable
data class NotificationParam(
    val title: String,
    val message: String,
    val notificationId: Int? = null,
    val channelId: String? = null,
    val screenKey: String,
    val id: String? = null,
)
