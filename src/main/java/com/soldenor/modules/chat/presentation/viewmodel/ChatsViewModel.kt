package com.soldenor.modules.chat.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.gallery.serializers.MediaUploadModel
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectLambdaIntoListState
import com.soldenor.core.extensions.collectLambdaIntoState
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel
import com.soldenor.modules.gallery.data.model.ImageUploadModel
import domain.ChatDataSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class ChatsViewModel(private val chatRepo: ChatDataSource) : BaseViewModel() {
    /** The running list request; the chats screen cancels it when it pauses. */
    var currentJob: Job? = null

    /**
     * Only the list request is tracked here; other launches end with viewModelScope.
     */
    override fun onCleared() {
        currentJob?.cancel()
        currentJob = null
    }

    val chatsListRes: MutableListState<ChatUIModel> by lazy { MutableListState(emptyList()) }
    fun requestChatsList(force: Boolean) = with(viewModelScope) {
        // Cancel the previous list request so a stale page cannot write into chatsListRes after a
        // newer or clearing request.
        currentJob?.cancel()
        currentJob = launch {
            collectFlowIntoListState(chatRepo.getChatsList(force), chatsListRes)
        }
    }

    /** A next page of the list is being loaded (not a reload). */
    val isLoadingMore = MutableStateFlow(false)

    /** Reloads the list from its first page, or loads its next page. */
    fun requestChats(reload: Boolean, isLoadMore: Boolean) {
        isLoadingMore.value = isLoadMore && !reload
        requestChatsList(force = reload)
    }

    // The repository's list holds every page loaded so far, so each value replaces what is shown;
    // it changes again whenever a chat push arrives.
    private suspend fun collectFlowIntoListState(flow: Flow<List<ChatUIModel>>, state: MutableListState<ChatUIModel>) {
        state.setLoading(loading = true)
        try {
            flow.collect {
                state.showData(it, true)
                isLoadingMore.value = false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            isLoadingMore.value = false
            state.showError(e, true)
        }
    }

    val createChatRes: MutableState<Boolean> by lazy { MutableState(false) }
    fun createChat(userId: String, text: String?, image: String?): Unit = with(viewModelScope) {
        launch { suspend { chatRepo.createChat(userId, text.orEmpty(), image?.let { toUpload(it) }, null) }.collectLambdaIntoState(createChatRes) }
    }

    val chatInfoRes: MutableState<ChatUIModel> by lazy { MutableState(ChatUIModel()) }
    fun getChatInfo(chatID: String): Unit = with(viewModelScope) {
        launch {
            //request chat info only while no chat info has been loaded yet
            if (chatInfoRes.data == ChatUIModel())
                suspend { chatRepo.getChatInfo(chatID) }.collectLambdaIntoState(chatInfoRes)
            else chatInfoRes.showData(chatInfoRes.data)
        }
    }

    val addMessageRes: MutableState<Boolean> by lazy { MutableState(false) }
    fun addMessage(chatId: String, text: String, image: String?): Unit = with(viewModelScope) {
        launch {
            val receiverId = chatInfoRes.data.toUserId
            suspend {
                if (image != null) chatRepo.addMessage(chatId, text, toUpload(image), receiverId)
                else chatRepo.addMessage(chatId, text, 2, receiverId)
                true
            }.collectLambdaIntoState(addMessageRes)
        }
    }

    fun observeOnNewMessages(chatId: String): Unit = with(viewModelScope) {
        launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    chatRepo.observeOnNewMessages(chatId, chatInfoRes.data.toUserId)
                }.onFailure {
                    // start observing again after a failure (not a cancel), a second later so a
                    // lasting failure does not restart at once without end
                    if (it !is CancellationException) {
                        delay(1_000)
                        observeOnNewMessages(chatId)
                    }
                    AppLogger.log("AppDebug: observeOnNewMessagesError $it")
                }
            }
        }
    }

    val messagesEvent: MutableListState<MessageUIModel> by lazy { MutableListState(emptyList()) }
    fun requestMessagesPage(chatId: String, isRefresh: Boolean): Unit = with(viewModelScope) {
        launch {
            // A refreshing request starts again from the first page (the repository drops the
            // earlier messages), so the new list does not mix with earlier messages.
            collectLambdaIntoListState(
                {
                    AppLogger.log("AppDebug chat id =$chatId")
                    chatRepo.getMessagesList(chatId, chatInfoRes.data.toUserId, isRefresh).reversed()
                },
                messagesEvent,
                true
            )
        }
    }

    val navigateToChat by lazy { MutableSharedFlow<ChatUIModel>() }

    /**
     * Starts as a null String with no images.
     */
    val selectedImages by lazy { MutableStateFlow(Pair<String?, List<ImageUploadModel>>(null, emptyList())) }

    val currentImages by lazy { MutableStateFlow<List<ImageUploadModel>>(emptyList()) }


    val nextPageEvents = MutableStateFlow(false)

    fun addMessages(chatId: String, text: String?, images: List<ImageUploadModel>): Unit =
        with(viewModelScope) {
            launch {
                val receiverId = chatInfoRes.data.toUserId
                // One message an image, the text going with the first; the list is updated once
                // all are sent.
                suspend {
                    images.forEachIndexed { index, image ->
                        chatRepo.addMessage(chatId, if (index == 0) text.orEmpty() else "", toUpload(image.image), receiverId)
                    }
                    true
                }.collectLambdaIntoState(addMessageRes)
                // The repository update runs in its own coroutine in viewModelScope rather
                // than inside the collecting call.
                if (addMessageRes.data) viewModelScope.launch { chatRepo.updateToLatestMessages(chatId, receiverId, images.size) }
            }

        }

    /** A picked image by its path, as the repository uploads it. */
    private fun toUpload(path: String) = MediaUploadModel(url = path, data = path)

    val messagesResForView: MutableState<Boolean> by lazy { MutableState(false) }

    fun clearOldMessages(): Unit = with(viewModelScope) {
        launch {
            // Resetting to the default ChatUIModel() makes the next getChatInfo call fetch from
            // the repository again instead of re-showing cached data.
            chatInfoRes.assignData(ChatUIModel())
            messagesEvent.showData(emptyList(), true)
        }
    }

    /**
     * Repository flows are collected for the whole ViewModel lifetime and ended when
     * viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            chatRepo.hasMoreFlow.collect {
                // Relays each hasMoreFlow value into nextPageEvents.
                nextPageEvents.emit(it)
            }
        }
        viewModelScope.launch {
            chatRepo.messagesFlow.collect {
                // Every emission from messagesFlow replaces what messagesEvent shows with a
                // mutable copy of the list.
                messagesEvent.showData(it.reversed(), true)
            }
        }
    }
}
