package com.soldenor.modules.chat.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import chatnavigation.ImageMessagePage
import app.gallery.serializers.MediaUploadModel
import app.player.ui.AudioRecordModel
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectLambdaIntoState
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.usermanagement.data.model.UserMini
import confirmupload.ConfirmingUploadParam
import domain.ChatDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * One chat and the chat's send actions, as the chat screens, the group message dialog and the
 * route dispatchers use it: the chat's info, its messages (newest first) with paging, sending
 * text, images, voice and video, the picked images, and one message to many users.
 * Written from its callers (ChatViewKt, app/navigation/RouteBuilderLambda 7, app/tasks/ViewCallback
 * 19, app/community/ScreenLambda 5, app/callbacks2/ActionCallback, app/ui/dispatch/IntDispatchAction,
 * SendMessageAction) over the repository ChatRepoImp.
 */
class ChatViewModel(private val repository: ChatDataSource) : BaseViewModel() {

    private val chatInfoState = MutableState(ChatUIModel())

    /** The open chat; its id is empty while the chat is not loaded (or not created yet). */
    fun state(): MutableState<ChatUIModel> = chatInfoState

    /** The open chat's messages, newest first. */
    val messagesState = MutableListState<MessageUIModel>(emptyList())

    /** Whether older messages can be paged in. */
    val hasMoreMessages: StateFlow<Boolean> get() = repository.hasMoreFlow

    private val sendStateHolder = MutableState(false)

    /** Sending an image message (true once sent). */
    fun sendState(): MutableState<Boolean> = sendStateHolder

    /** Sending a text or voice message (true once sent). */
    val sendMessageState = MutableState(false)

    /** Sending a video message after its upload (true once sent). */
    val videoMessageState = MutableState(false)

    /** Sending picked images one by one (true once all are sent). */
    val imagesSendState = MutableState(false)

    /** Sending one message to many users (true once sent). */
    val groupMessageState = MutableState(false)

    /** Creating a chat with its first message (true once created). */
    val createChatState = MutableState(false)

    private val images = MutableStateFlow<List<MediaUploadModel>>(emptyList())

    /** The picked images waiting to be sent, each with its upload status. */
    fun getImagesFlow(): StateFlow<List<MediaUploadModel>> = images

    /** What the user is typing in the open chat. */
    val typingText = MutableStateFlow("")

    private var observeJob: Job? = null
    private var observedChatId = ""
    private var messagesChatId = ""
    private var isFirstPage = true

    init {
        // Sent and pushed new messages end in the repository's list (a page is its answer: getMessages).
        viewModelScope.launch {
            repository.messagesFlow.collect { messagesState.showData(it.reversed(), true) }
        }
    }

    private val receiverId: String get() = chatInfoState.data.toUserId

    fun getChatInfo(id: String) {
        viewModelScope.launch { collectLambdaIntoStateOf(chatInfoState) { repository.getChatInfo(id) } }
    }

    /** The chat with [userId]; with no chat yet, a placeholder with an empty id from their profile. */
    fun getChatInfoForUser(userId: String) {
        viewModelScope.launch { collectLambdaIntoStateOf(chatInfoState) { repository.getChatInfoForUser(userId) } }
    }

    /** Loads the next page of [chatId]'s messages; a new chat id starts again from the first page. */
    fun getMessages(chatId: String) {
        if (chatId.isEmpty()) return
        if (chatId != messagesChatId) {
            messagesChatId = chatId
            isFirstPage = true
        }
        viewModelScope.launch {
            messagesState.setLoading(loading = true)
            try {
                messagesState.showData(repository.getMessagesList(chatId, receiverId, isFirstPage).reversed(), true)
                isFirstPage = false
            } catch (e: Exception) {
                messagesState.showError(e, true)
            }
        }
        observeOnNewMessages(chatId)
    }

    /** Fetches [chatId]'s newest messages whenever a push for the chats arrives. */
    fun observeOnNewMessages(chatId: String) {
        if (observeJob?.isActive == true && chatId == observedChatId) return
        observeJob?.cancel()
        observedChatId = chatId
        observeJob = viewModelScope.launch {
            runCatching { repository.observeOnNewMessages(chatId, receiverId) }
                .onFailure { AppLogger.log("AppDebug: observeOnNewMessagesError $it") }
            if (observeJob === coroutineContext[Job]) observeJob = null
        }
    }

    /** Observes the open chat's new messages. */
    fun observeNewMessages() {
        val id = chatInfoState.data.id
        if (id.isNotEmpty()) observeOnNewMessages(id)
    }

    /** A sent text or voice message: the input is cleared by the screen, the state goes back. */
    fun onMessageSent(state: BaseUIModel<Boolean>) {
        if (state.isSuccess && state.data) sendMessageState.assignData(false)
    }

    /**
     * Sends [text] in [chat]. A chat that doesn't exist yet (empty id) is created with the text as
     * its first message to [userId].
     */
    fun sendMessage(chat: ChatUIModel, userId: String?, text: String) {
        if (chat.id.isEmpty()) {
            createChat(userId ?: chat.toUserId, text, null)
            return
        }
        addMessage(chat.id, chat.toUserId, text)
    }

    /** Sends [text] into [chatId], the other side being [userId]. */
    fun addMessage(chatId: String, userId: String, text: String) {
        viewModelScope.launch {
            collectLambdaIntoStateOf(sendMessageState) { repository.addMessage(chatId, text, 1, userId); true }
        }
    }

    fun sendAudio(chat: ChatUIModel, userId: String?, record: AudioRecordModel) {
        if (chat.id.isEmpty()) {
            viewModelScope.launch {
                collectLambdaIntoStateOf(createChatState) {
                    repository.createChat(userId ?: chat.toUserId, "", null, record)
                }
                if (createChatState.data) getChatInfoForUser(userId ?: chat.toUserId)
            }
            return
        }
        addVoiceMessage(chat.id, chat.toUserId, record)
    }

    fun addVoiceMessage(chatId: String, userId: String, record: AudioRecordModel) {
        viewModelScope.launch {
            collectLambdaIntoStateOf(sendMessageState) { repository.addVoiceMessage(chatId, record, 1, userId); true }
        }
    }

    /** Sends an uploaded video (its address and thumbnail) into [chatId]. */
    fun addVideoMessage(param: ConfirmingUploadParam, chatId: String, userId: String) {
        viewModelScope.launch {
            collectLambdaIntoStateOf(videoMessageState) { repository.addVideoMessage(param, chatId, userId); true }
        }
    }

    fun updateTyping(chat: ChatUIModel, text: String) {
        typingText.value = text
    }

    /** Creates the chat with [userId] with a first message of [message] and [media]. */
    fun createChat(userId: String, message: String, media: MediaUploadModel?) {
        viewModelScope.launch {
            collectLambdaIntoStateOf(createChatState) { repository.createChat(userId, message, media, null) }
            // The new chat is read back so that its id is known for the next messages.
            if (createChatState.data) {
                sendMessageState.showData(true)
                getChatInfoForUser(userId)
            }
        }
    }

    /** Picked media: videos go through the upload screen, images wait here on the images page. */
    fun sendMedia(media: List<MediaUploadModel>, navController: NavController) {
        val pictures = media.filter { it.mediaType != MediaType.VIDEO }
        if (pictures.isEmpty()) return
        setImages(pictures)
        navController.navigate(ImageMessagePage)
    }

    fun setImages(list: List<MediaUploadModel>) {
        images.value = list.map { it.copy(status = ImageStatus.Gallery) }
    }

    fun addImages(list: List<MediaUploadModel>) {
        images.value = images.value + list.map { it.copy(status = ImageStatus.Gallery) }
    }

    /** Picked files by path, as the media picker gives them. */
    fun setCurrentImages(paths: List<String>) {
        setImages(paths.map { MediaUploadModel(url = it, data = it) })
    }

    fun removeImage(image: MediaUploadModel) {
        images.value = images.value - image
    }

    fun removeImageAt(index: Int) {
        images.value = images.value.filterIndexed { i, _ -> i != index }
    }

    fun removeImages() {
        images.value = emptyList()
    }

    /** Sends the picked images into the open chat, [message] going with the first one. */
    fun uploadImagesWithStatus(chatId: String, message: String) {
        sendImagesMessage(chatId, message, images.value, message)
    }

    /**
     * Sends [list] one image a message into [chatId] (text with the first), marking each image
     * Loading, then Uploaded once sent or Failed; [imagesSendState] is true once all are sent.
     */
    fun sendImagesMessage(chatId: String?, message: String?, list: List<MediaUploadModel>, text: String) {
        val id = chatId ?: chatInfoState.data.id
        viewModelScope.launch {
            imagesSendState.setLoading()
            var failed: Exception? = null
            list.forEachIndexed { index, image ->
                setStatus(image, ImageStatus.Loading)
                try {
                    repository.addMessage(id, if (index == 0) text.ifEmpty { message.orEmpty() } else "", image, receiverId)
                    setStatus(image, ImageStatus.Uploaded)
                } catch (e: Exception) {
                    failed = e
                    setStatus(image, ImageStatus.Failed)
                }
            }
            val error = failed
            if (error != null) imagesSendState.showError(error, true) else {
                images.value = emptyList()
                imagesSendState.showData(true)
            }
        }
    }

    private fun setStatus(image: MediaUploadModel, status: ImageStatus) {
        images.value = images.value.map { if (it.url == image.url && it.id == image.id) it.copy(status = status) else it }
    }

    /** One message to the selected users, with the first picked image. */
    fun sendGroupMessage(users: List<UserMini>, text: String, list: List<MediaUploadModel>) {
        sendGroupMessage(text, list.firstOrNull(), users.map { it.id })
    }

    /** One message of [text] and [media] to every user of [ids]. */
    fun sendGroupMessage(text: String, media: MediaUploadModel?, ids: List<String>) {
        viewModelScope.launch {
            collectLambdaIntoStateOf(groupMessageState) {
                repository.sendGroupMessage(text, media, ArrayList(ids)); true
            }
            if (groupMessageState.data) images.value = emptyList()
        }
    }

    /** Forgets the open chat, so the next one loads from its first page. */
    fun clearChat() {
        chatInfoState.assignData(ChatUIModel())
        messagesState.showData(emptyList(), true)
        isFirstPage = true
        observeJob?.cancel()
        observeJob = null
    }

    private suspend fun <T> collectLambdaIntoStateOf(state: MutableState<T>, block: suspend () -> T) =
        block.collectLambdaIntoState(state)
}
