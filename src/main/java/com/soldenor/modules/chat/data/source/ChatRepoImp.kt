/*
 * Implements ChatDataSource over ChatDS, turning server chat and message models into UI models and
 * caching them in memory. Messages live in a map keyed by message id, so paged loads, sends and
 * refreshes merge without duplicates; every merge is re-sorted by createdAt and, apart from
 * getMessagesList which returns its list directly, emitted through messagesFlow. The chat list is
 * paged with a counter and a cached list of loaded chats, and is fetched again on each
 * cloudRepo.currentScreen value the key filters pass. getMessagesList also drives hasMoreFlow and
 * its own page counter.
 */
package com.soldenor.modules.chat.data.source

import app.chat.util.ChatKeyFilterCollector
import cloud.CloudMessagingSource
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.logAndMapException
import com.soldenor.modules.chat.data.model.ChatModel
import com.soldenor.modules.chat.data.model.MessageModel
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel
import com.soldenor.modules.posts.data.source.upload_source.MediaFileUtils
import com.soldenor.modules.profile.data.source.ProfileDS
import com.soldenor.modules.user.data.source.UserDataStore
import confirmupload.ConfirmingUploadParam
import domain.ChatDataSource
import app.gallery.serializers.MediaUploadModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import logging.AppLogger
import mappers.toChatUIModel
import mappers.toMessageUIModel
import app.player.ui.AudioRecordModel
import app.user.UserMappers

/**
 * All state sits in plain fields of this instance, so the paging counters and both caches are
 * shared by every caller that holds it.
 */
class ChatRepoImp(private val chatSource: ChatDS, private val userSource: UserDataStore, private val cloudRepo: CloudMessagingSource, private val profileSource: ProfileDS) :
    ChatDataSource {

    private var lastUpdate: Long = 0
    /**
     * Last chat-list page requested; getChatsList increments it before fetching, so after a reset
     * the first request asks for page 1.
     */
    private var pageNumber: Int = 0
    /**
     * Last message page requested, with a page size of 50; reset to 0 only by getMessagesList with
     * reset.
     */
    private var messagesPageNumber: Int = 0
    /**
     * Set when the chat list is reset and never cleared here; it is internal, so code elsewhere in
     * the module can read it.
     */
    internal var refreshed: Boolean = false

    /**
     * Starts false and is updated after each page loaded by getMessagesList.
     */
    private val _hasMoreFlow = MutableStateFlow(false)

    private val _messagesStateFlow = MutableStateFlow<List<MessageUIModel>>(emptyList())

    override val messagesFlow: StateFlow<List<MessageUIModel>> get() = _messagesStateFlow
    override val hasMoreFlow: StateFlow<Boolean> get() = _hasMoreFlow

    /**
     * Keyed by message id, so a message fetched again, or returned by a send, replaces its earlier
     * entry instead of appearing twice; cleared only by a reset in getMessagesList.
     */
    private val _messagesHashMap = HashMap<String, MessageUIModel>()
    /**
     * Chat models loaded so far, across all pages of the chat list.
     */
    private var messageList: List<ChatModel> = emptyList()

    init {
        // Shared flow instance that is created but not kept.
        MutableSharedFlow<MessageUIModel>()
    }

    /**
     * The sent message is merged into the cached list only when reqType is above zero; otherwise
     * the server response is dropped.
     */
    override suspend fun addMessage(chatId: String, text: String, reqType: Int, userId: String) {
        val response = chatSource.addMessage(chatId, text, null)
        if (reqType > 0) updateMessagesList(response.data, userId)
    }

    /**
     * Always merges the sent message and returns true; a failure to read the image or to send is
     * thrown, not returned as false.
     */
    override suspend fun addMessage(chatId: String, text: String, image: MediaUploadModel, userId: String): Boolean {
        val imageBytes = MediaFileUtils.readImageAsBytes(image.data)
        val response = chatSource.addMessage(chatId, text, imageBytes)
        updateMessagesList(response.data, userId)
        return true
    }

    override suspend fun addVideoMessage(param: ConfirmingUploadParam, chatId: String, userId: String) {
        val response = chatSource.addVideoMessage(chatId, param)
        updateMessagesList(response.data, userId)
    }

    /**
     * Same reqType rule as the text addMessage: with 0 or less the returned message is not merged.
     */
    override suspend fun addVoiceMessage(chatId: String, record: AudioRecordModel, reqType: Int, userId: String) {
        val response = chatSource.addVoiceMessage(chatId, record)
        AppLogger.log("AppDebug: AddImages with update " + (reqType > 0))
        if (reqType > 0) updateMessagesList(response.data, userId)
    }

    override suspend fun createChat(
        userId: String,
        message: String,
        image: MediaUploadModel?,
        record: AudioRecordModel?
    ): Boolean {
        // Image bytes are read only when both the image and its data are non-null; otherwise null
        // is sent.
        val imageBytes = image?.data?.let {
            MediaFileUtils.readImageAsBytes(it)
        }
        chatSource.createChat(userId, message, imageBytes, record)
        return true
    }

    override suspend fun getChatInfo(chatId: String): ChatUIModel {
        val self = userSource.getCurrentUserWithEmpty()
        val response = chatSource.getChatInfo(chatId)
        return toChatUIModel(response.data, 0, self.id, userSource.getUserType())
    }

    /**
     * When the server reports NOT_FOUND, builds a placeholder ChatUIModel with an empty id from
     * the other user's profile instead of failing.
     */
    override suspend fun getChatInfoForUser(userId: String): ChatUIModel {
        val self = userSource.getCurrentUserWithEmpty()

        return try {
            val response = chatSource.getChatInfoToUser(userId)
            toChatUIModel(response.data, 0, self.id, userSource.getUserType())
        } catch (e: Exception) {
            val error = logAndMapException(e)
            if (error.kind == CustomException.Kind.NOT_FOUND) {
                val userInfo = profileSource.getUserProfile(userId)
                val name = userInfo.name.orEmpty()
                // The role comes from the profile's type when present, else from its
                // accountTypeID.
                val userRole = userInfo.type?.let() { type ->
                    with(UserMappers) { type.toUserType() }
                }
                    ?: UserMappers.serverTypeToUserType(
                        userInfo.accountTypeID
                    )
                val isTeacher = userRole == UserType.TEACHER

                ChatUIModel(
                    id = "",
                    userImage = userInfo.image,
                    userName = name,
                    toUserId = userId,
                    isTeacher = isTeacher
                )
            } else {
                // Any other error is rethrown as the original exception, not the mapped one.
                throw e
            }
        }
    }

    /**
     * Paging uses the pageNumber field; getMessagesList pages with its own messagesPageNumber, so
     * neither moves the page the other will request next.
     */
    override suspend fun getChatsList(reset: Boolean): Flow<List<ChatUIModel>> {
        if (reset) {
            pageNumber = 0  // Reset state
            refreshed = true
        }
        pageNumber++
        var answered = false
        // Snapshot taken when this is called; for example, with pages 1 and 2 cached and this call
        // at page 3, every emission yields pages 1–2 plus the latest page 3.
        val earlierPages = messageList

        val self = userSource.getCurrentUserWithEmpty()
        val selfType = userSource.getUserType()

        // Passes the counts on only when one names a chat (0) and one is above zero (1), or once refreshed.
        val source = flow<Any?> {
            cloudRepo.currentScreen.collect(ChatKeyFilterCollector(ChatKeyFilterCollector(this, this@ChatRepoImp, 1), this@ChatRepoImp, 0))
        }
        // pageNumber is read inside the lambda, so each emission from the source fetches whatever
        // page is current at that moment, not the page from when this was called. A failed first
        // request of this call gives its page back, so the next load asks for it again; one
        // cancelled by a newer push keeps it, as that push asks for the same page. A later page
        // fetched again replaces its earlier copy rather than being appended a second time.
        return source.mapLatest {
            val chatListResponse = try {
                chatSource.getUserChatList(pageNumber)
            } catch (e: Exception) {
                if (!answered && e !is CancellationException) pageNumber--
                throw e
            }
            answered = true
            val chatList = chatListResponse.data

            // Page 1 replaces the cached chat list; any later page is appended to the pages loaded
            // before this call.
            if (pageNumber == 1) {
                messageList = chatList
            } else {
                messageList = earlierPages + chatList
            }

            // Each emission maps the whole cached list, so collectors get every loaded chat, not
            // just the new page.
            messageList.map { chat -> toChatUIModel(chat, 0, self.id, selfType) }
        }
    }

    override suspend fun getMessagesList(
        chatId: String,
        receiverId: String,
        reset: Boolean
    ): List<MessageUIModel> {
        if (reset) {
            _messagesHashMap.clear()
            messagesPageNumber = 0
        }

        val currentUser = userSource.getCurrentUserWithEmpty()

        // Incremented before the request and rolled back on any failure, cancellation included;
        // for example, if page 2 fails the counter returns to 1 and the next call asks for page 2
        // again.
        messagesPageNumber++
        val response = runCatching { chatSource.getMessagesList(chatId, messagesPageNumber, 50) }
            .onFailure { messagesPageNumber-- }.getOrThrow()

        val messages = response.data

        _messagesHashMap.putAll(messages.map { message ->
            message.id to toMessageUIModel(message, currentUser.id, receiverId)
        })

        // For example, currentPage 2 and total 120 gives 100 < 120, so more pages remain; with
        // total 100 it is false.
        val hasMoreNow = response.currentPage * 50 < response.total
        _hasMoreFlow.emit(hasMoreNow)

        // Returns every cached message, from all pages plus sent and refreshed ones, oldest first;
        // unlike the other merges this does not emit to messagesFlow.
        return _messagesHashMap.values.sortedBy { it.createdAt }.toMutableList()
    }

    override suspend fun observeOnNewMessages(chatId: String, receiverId: String) {
        // collectLatest cancels a running refresh when currentScreen emits again, and this call
        // does not return while that flow stays active.
        cloudRepo.currentScreen.collectLatest {
            // A size of 0 makes updateToLatestMessages fetch the 3 newest messages.
            updateToLatestMessages(chatId, receiverId, 0)
        }
    }

    override suspend fun sendGroupMessage(text: String, image: MediaUploadModel?, ids: ArrayList<String>) {
        val imageBytes = image?.let {
            MediaFileUtils.readImageAsBytes(it.data)
        }
        chatSource.sendGroupMessage(text, imageBytes, ids)
    }

    suspend fun updateMessagesList(message: MessageModel, receiverId: String) {
        val currentUser = userSource.getCurrentUserWithEmpty()

        val messagesMap = listOf(message.id to toMessageUIModel(message, currentUser.id, receiverId))

        AppLogger.log("AppDebug: updateMessagesList " + messagesMap)
        _messagesHashMap.putAll(messagesMap)
        // Sorted by the unformatted createdAt, as getMessagesList and updateToLatestMessages do
        // (the shown date is the mapper's date field).
        val sorted = _messagesHashMap.values.sortedBy { it.createdAt }
        // The map cannot be empty here because a message was just put into it, so first and last
        // do not throw.
        val first = sorted.first()
        val last = sorted.last()
        AppLogger.log("AppDebug: updateMessagesList sorted " + first + "  last = " + last)

        _messagesStateFlow.emit(sorted)
    }

    override suspend fun updateToLatestMessages(chatId: String, receiverId: String, latestMessageSize: Int): List<MessageUIModel> {
        val currentUser = userSource.getCurrentUserWithEmpty()

        // Always reads page 1 with a page size of latestMessageSize + 3; for example, 5 fetches
        // the 8 newest messages.
        val response = chatSource.getMessagesList(chatId, 1, latestMessageSize + 3)
        val messages = response.data

        val messagesMap = messages.map { message ->
            message.id to toMessageUIModel(message, currentUser.id, receiverId)
        }
        _messagesHashMap.putAll(messagesMap)

        val sorted = _messagesHashMap.values.sortedBy { it.createdAt }
        _messagesStateFlow.emit(sorted)

        // Returns only the messages fetched by this call, in server order, while the flow carries
        // the full merged and sorted list.
        return messagesMap.map { it.second }
    }
}
