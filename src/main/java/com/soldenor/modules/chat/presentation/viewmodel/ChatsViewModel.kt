package com.soldenor.modules.chat.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectFlowIntoListState
import com.soldenor.core.extensions.collectLambdaIntoListState
import com.soldenor.core.extensions.collectLambdaIntoState
import com.soldenor.modules.chat.data.source.ChatRepoImp
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel
import com.soldenor.modules.gallery.data.model.ImageUploadModel
import dn.n_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tr.a_2

class ChatsViewModel(private val chatRepo: ChatRepoImp) : BaseViewModel() {
    private var currentJob: Job? = null

    /**
     * Only the list request is tracked here; other launches end with viewModelScope.
     */
    override fun onCleared() {
        currentJob?.cancel()
        currentJob = null
    }

    val chatsListRes: MutableListState<ChatUIModel> by lazy { MutableListState(emptyList()) }
    fun requestChatsList(isClear: Boolean) = with(viewModelScope) {
        // Cancel the previous list request so a stale page cannot write into chatsListRes after a
        // newer or clearing request.
        currentJob?.cancel()
        currentJob = launch {
            collectFlowIntoListState(chatRepo.getChatsList(isClear), chatsListRes, isClear)
        }
    }

    val createChatRes: MutableState<Boolean> by lazy { MutableState(false) }
    fun createChat(id: String, image: String?, uid: String?): Unit = with(viewModelScope) {
        launch { collectLambdaIntoState({ chatRepo.createChat(id, image, uid) }, createChatRes) }
    }

    val chatInfoRes: MutableState<ChatUIModel> by lazy { MutableState(ChatUIModel()) }
    fun getChatInfo(id: String): Unit = with(viewModelScope) {
        launch {
            //request chat info only while no chat info has been loaded yet
            if (chatInfoRes.data == ChatUIModel())
                collectLambdaIntoState({ chatRepo.getChatInfo(id) }, chatInfoRes)
            else chatInfoRes.showData(chatInfoRes.data)
        }
    }

    val addMessageRes: MutableState<Boolean> by lazy { MutableState(false) }
    fun addMessage(id: String, image: String?, uid: String?): Unit = with(viewModelScope) {
        launch {
            collectLambdaIntoState(
                { chatRepo.addMessage(id, image, uid, 2); true },
                addMessageRes
            )
        }
    }

    fun observeOnNewMessages(chatID: String): Unit = with(viewModelScope) {
        launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    chatRepo.observeOnNewMessages(chatID)
                }.onFailure {
                    // start observing again after a failure
                    observeOnNewMessages(chatID)
                    a_2.a.b("AppDebug: observeOnNewMessagesError $it")
                }
            }
        }
    }

    val messagesEvent: MutableListState<MessageUIModel> by lazy { MutableListState(emptyList()) }
    fun requestMessagesPage(id: String, isClear: Boolean): Unit = with(viewModelScope) {
        launch {
            // On a clearing request, old messages are dropped before the first page is loaded so
            // the new list does not mix with earlier messages.
            if (isClear) chatRepo.clearOldMessages()
            collectLambdaIntoListState(
                {
                    a_2.a.a("AppDebug chat id =$id")
                    n_2.g0(chatRepo.getMessagesList(id, isClear))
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


    private val nextPageEvents = MutableStateFlow(false)

    fun addMessages(name: String?, image: String?, images: List<ImageUploadModel>): Unit =
        with(viewModelScope) {
            launch {
                collectLambdaIntoState({
                    chatRepo.addImageMessages(
                        name,
                        image,
                        images
                    )
                }, addMessageRes) {
                    // The repository update runs in its own coroutine in viewModelScope rather
                    // than inside the collecting call.
                    viewModelScope.launch { chatRepo.updateToLatestMessages(name, images.size) }
                }
            }

        }

    val messagesResForView: MutableState<Boolean> by lazy { MutableState(false) }

    fun clearOldMessages(): Unit = with(viewModelScope) {
        launch {
            // Resetting to the default ChatUIModel() makes the next getChatInfo call fetch from
            // the repository again instead of re-showing cached data.
            chatInfoRes.assignData(ChatUIModel())
            chatRepo.clearOldMessages()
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
                messagesEvent.showData(it.toMutableList(), true)
            }
        }
    }
}
