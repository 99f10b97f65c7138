/*
 * Serializable chat screen arguments, encoded under an explicit SerialName instead of this class's
 * own package path.
 */
package app.chat.serialization

import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When omitted, toUserID defaults to null and isFromList to false.
 */
@Serializable
@SerialName("com.soldenor.modules.chat.presentation.uimodel.ChatScreenParam")
internal data class ChatScreenParam(
    val chatID: String,
    val chatUIModel: ChatUIModel?,
    val toUserID: String? = null,
    val isFromList: Boolean = false
)
