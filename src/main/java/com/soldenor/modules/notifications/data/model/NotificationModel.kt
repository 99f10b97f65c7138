/*
 * Pairs a NotificationEntity with its createdAt value, kept as plain text.
 */
package com.soldenor.modules.notifications.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationModel(
    val data: NotificationEntity,
    val createdAt: String
)
