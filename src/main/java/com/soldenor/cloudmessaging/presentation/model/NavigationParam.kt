package com.soldenor.cloudmessaging.presentation.model

import kotlinx.serialization.Serializable

/** Where tapping a push message leads: the screen (a NotificationType value) and the entity id. */
@Serializable
data class NavigationParam(
    val screen: String,
    val id: String,
)
