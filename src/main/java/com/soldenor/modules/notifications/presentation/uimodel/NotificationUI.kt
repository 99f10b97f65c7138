/*
 * Serializable notification display state; only description, date and image lack defaults and must
 * be passed.
 */
package com.soldenor.modules.notifications.presentation.uimodel

import kotlinx.serialization.Serializable

@Serializable
data class NotificationUI(
    val notificationId:String = "",
    val itemId:String = "",
    val title:String = "",
    val description: String?,
    val date: String,
    val image: String?,
    val icon:Int = 0
)
