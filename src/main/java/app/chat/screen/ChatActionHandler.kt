/*
 * Routes one untyped value to the chat view model, with the action fixed by kind at construction:
 * kind 0 sends a video message to this chat, and any other kind toggles the chat.
 */
package app.chat.screen

import app.chat.model.ChatVideo
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel

class ChatActionHandler(
    private val chatViewModel: ChatViewModel,
    private val chat: ChatUIModel,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // A value of any other type makes this cast throw ClassCastException.
                val video = p1 as ChatVideo
                val chatId = chat.id
                val toUserId = chat.toUserId
                chatViewModel.addVideoMessage(
                    videoBE = video,
                    to = chatId, toUserId = toUserId
                )
            }
            else -> {
                val enabled = p1 as Boolean
                chatViewModel.toggleChat(chat.id, enabled)
            }
        }
    }
}
