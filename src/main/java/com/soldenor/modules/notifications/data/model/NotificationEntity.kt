/*
 * Serializable notification content whose optional image defaults to null when absent.
 */
package com.soldenor.modules.notifications.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationEntity(
    val id: String,
    val title: String,
    val description: String,
    val image: String? = null
)
