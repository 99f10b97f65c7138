package domain

import app.gallery.serializers.MediaUploadModel
import app.player.ui.AudioRecordModel
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel
import confirmupload.ConfirmingUploadParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The chats as the view models use them (ChatRepoImp): the list, one chat, its messages and
 * sending text, image, voice and video messages, new chats and group messages.
 */
interface ChatDataSource {
    /** The open chat's messages, oldest first, as pages and new messages come in. */
    val messagesFlow: StateFlow<List<MessageUIModel>>
    /** Whether the open chat has older messages to page in. */
    val hasMoreFlow: StateFlow<Boolean>
    suspend fun addMessage(chatId: String, text: String, reqType: Int, userId: String)
    suspend fun addMessage(chatId: String, text: String, image: MediaUploadModel, userId: String): Boolean
    suspend fun addVideoMessage(param: ConfirmingUploadParam, chatId: String, userId: String)
    suspend fun addVoiceMessage(chatId: String, record: AudioRecordModel, reqType: Int, userId: String)
    suspend fun createChat(userId: String, message: String, image: MediaUploadModel?, record: AudioRecordModel?): Boolean
    suspend fun getChatInfo(chatId: String): ChatUIModel
    suspend fun getChatInfoForUser(userId: String): ChatUIModel
    suspend fun getChatsList(reset: Boolean): Flow<List<ChatUIModel>>
    suspend fun getMessagesList(chatId: String, receiverId: String, reset: Boolean): List<MessageUIModel>
    suspend fun observeOnNewMessages(chatId: String, receiverId: String)
    suspend fun sendGroupMessage(text: String, image: MediaUploadModel?, ids: ArrayList<String>)
    suspend fun updateToLatestMessages(chatId: String, receiverId: String, latestMessageSize: Int): List<MessageUIModel>
}
