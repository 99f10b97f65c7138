/*
 * Serializable chat screen holding one user ID string.
 */
package app.chat.screen

import com.soldenor.modules.chat.presentation.view.ChatScreens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An explicit serial name keeps encoded values stable if the class moves.
 */
@Serializable
@SerialName("com.soldenor.modules.chat.presentation.view.ChatScreens.UserProfile")
data class UserProfile(val userID: String) : ChatScreens()
