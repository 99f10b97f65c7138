/*
 * Keeps chat data in step between a remote source, a local cache and a streaming event feed.
 * Streaming events either rewrite a conversation's preview in the local store or trigger a full
 * reload of the conversation list. Reads prefer the cache, and writes go to the remote source with
 * a local update where needed. An injected mutex guards pendingExcludes, a map from conversation
 * id to message ids. Message fetches send those ids, and the ids that were sent are dropped after
 * a first-page fetch. subscribeToUpdates must be called before previews follow incoming events.
 */
package com.obberex.chat.data.repository

import com.obberex.chat.data.source.local.LocalChatDataSource
import com.obberex.chat.data.source.remote.ChatRemoteDataSourceImpl
import com.obberex.chat.streaming.StreamingClient
import com.soldenor.core.contract.UserSessionProvider
import conversion.AssetEntity
import conversion.toAssetEntities
import dto.MessageType
import event.ChatEvent
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mapping.mapConversations
import mapping.toChatMessage
import model.ChatMessage
import model.Conversation
import model.ConversationType
import preview.MessagePreview
import reporting.ErrorReporter

/**
 * Page size sent with every remote message fetch in getMessages, whatever the page number.
 */
private const val DEFAULT_MESSAGE_PAGE_SIZE = 20

/**
 * Every read or write of pendingExcludes in this class holds streamMutex, so any other holder of
 * the same map must lock the same mutex.
 */
internal class ChatRepository(
    private val remote: ChatRemoteDataSourceImpl,
    private val local: LocalChatDataSource,
    private val streaming: StreamingClient,
    private val currentUserProvider: UserSessionProvider,
    private val streamMutex: Mutex,
    private val pendingExcludes: MutableMap<String, MutableSet<String>>,
    private val scope: CoroutineScope,
) {

    /**
     * The user id is read once, so later events map conversations with that id. launchIn returns
     * at once and collection runs until scope is cancelled. A second call adds a second collector,
     * and each event is then handled twice.
     */
    suspend fun subscribeToUpdates() {
        val currentUserId = currentUserProvider.getUserId()
        streaming.events
            .onEach { event ->
                when (event) {
                    is ChatEvent.NewMessage -> {
                        // The formatter is read for each event, so its current value is used.
                        val formatter = MessagePreview.formatter.value
                        val assetsEntity = event.assets?.toAssetEntities()
                        val assets = event.assets
                        var text = event.text
                        val previewText = formatter.formatPreview(text, assets)
                        Napier.d(
                            "[MEDIA_DEBUG] ChatRepository.NewMessage: conversationId=${event.conversationId}" +
                                ", eventText=$text, eventAssets=$assets, assetsSize=${assets?.size}" +
                                ", firstAssetType=${assets?.firstOrNull()?.type}, previewText=$previewText" +
                                ", assetsEntity=$assetsEntity",
                        )
                        // If formatPreview returns blank text, the raw event text is stored;
                        // otherwise the formatted preview replaces it.
                        if (!previewText.isBlank()) {
                            text = previewText
                        }
                        // A missing messageType is stored as DEFAULT.
                        updateConversationPreview(
                            event.messageType ?: MessageType.DEFAULT,
                            event.conversationId,
                            text,
                            assetsEntity,
                        )
                    }
                    is ChatEvent.ConversationCreated -> {
                        // A created conversation reloads the whole list. Failures are reported and
                        // swallowed, because an exception escaping onEach would end the launched
                        // collection.
                        try {
                            val response = remote.fetchConversations()
                            val conversations = mapConversations(currentUserId, response.conversations)
                            local.saveConversations(conversations)
                        } catch (e: Exception) {
                            ErrorReporter.report(e, mapOf("chat_op" to "conversation_created_refresh"))
                        }
                    }
                    is ChatEvent.ChatNotificationReceived -> {
                        val formatter = MessagePreview.formatter.value
                        val body = event.body
                        // Notifications carry no assets, so null goes both to the formatter and to
                        // the stored preview.
                        val previewText = formatter.formatNotificationPreview(body, null)
                        Napier.d(
                            "[MEDIA_DEBUG] ChatRepository.ChatNotificationReceived: chatId=${event.chatId}" +
                                ", body=$body, assets=null, assetsSize=null, firstAssetType=null, previewText=$previewText",
                        )
                        val text = if (!previewText.isBlank()) previewText else body
                        updateConversationPreview(MessageType.DEFAULT, event.chatId, text, null)
                    }
                    is ChatEvent.MessageDeleted -> {
                        // Same reload as for a created conversation, but a failure here is only
                        // logged, not reported.
                        try {
                            val response = remote.fetchConversations()
                            val conversations = mapConversations(currentUserId, response.conversations)
                            local.saveConversations(conversations)
                        } catch (e: Exception) {
                            Napier.e("[DELETE_MSG_CHATLIST] Failed to refresh conversations: ${e.message}")
                        }
                    }
                    else -> Unit
                }
            }
            .launchIn(scope)
    }

    private suspend fun updateConversationPreview(
        messageType: MessageType,
        conversationId: String,
        text: String,
        assets: List<AssetEntity>?,
    ) {
        local.updateConversationPreview(conversationId, text, messageType, assets)
    }

    /**
     * The cache is checked first and the remote source is asked only on a miss. If neither has it,
     * null is returned and nothing is cached. Cached entries are never refreshed by this method.
     */
    suspend fun getConversation(conversationId: String): Conversation? {
        local.getConversation(conversationId)?.let { return it }
        val remoteConversation = remote.getConversation(conversationId) ?: return null
        local.saveConversation(remoteConversation)
        return remoteConversation
    }

    suspend fun createConversation(
        participantIds: List<String>,
        title: String?,
        type: ConversationType,
    ): Conversation {
        // Duplicates are dropped while keeping first-occurrence order, e.g. ["a","b","a"] becomes
        // ["a","b"].
        val uniqueParticipants = participantIds.distinct()
        val conversation = remote.createConversation(
            participantIds = uniqueParticipants,
            title = title,
            type = type,
        )
        local.saveConversation(conversation)
        return conversation
    }

    /**
     * Looks only at the local cache, with no remote fallback.
     */
    suspend fun findConversationWith(participantIds: Set<String>): Conversation? =
        local.findConversationWith(participantIds)

    /**
     * The local pin happens first, so if the remote call throws, the cache stays pinned.
     */
    suspend fun pinConversation(conversationId: String) {
        local.pinConversation(conversationId)
        remote.pinConversation(conversationId)
    }

    suspend fun addToExcludeList(conversationId: String, messageId: String) {
        streamMutex.withLock {
            // The set is created on the first exclude for a conversation, and adding the same id
            // twice keeps one entry.
            val excludeSet = pendingExcludes.getOrPut(conversationId) { mutableSetOf() }
            excludeSet.add(messageId)
        }
    }

    suspend fun clearCache() {
        // The local clear runs outside the lock; only the map clear is locked.
        local.clearAll()
        streamMutex.withLock { pendingExcludes.clear() }
    }

    suspend fun clearConversationCache(conversationId: String) {
        // Empties the set but leaves its key in the map, and cached messages are not touched.
        streamMutex.withLock { pendingExcludes[conversationId]?.clear() }
    }

    suspend fun getMessages(conversationId: String, page: Int): List<ChatMessage> = withContext(Dispatchers.IO) {
        // toList copies the ids under the lock, so the lock is not held during the network call.
        val excludes = streamMutex.withLock {
            pendingExcludes[conversationId]?.toList() ?: emptyList()
        }
        val response = remote.fetchMessages(
            conversationId,
            page,
            DEFAULT_MESSAGE_PAGE_SIZE,
            excludes.ifEmpty { null },
        )
        val messages = withContext(Dispatchers.Default) {
            // Messages repeated in one response are reduced to the first with each id.
            response.messages.map { it.toChatMessage(conversationId, null) }.distinctBy { it.id }
        }
        if (page == 1) {
            // The first page replaces the cached messages and drops the pending excludes that were sent
            local.saveMessages(conversationId, messages)
            // Only the ids that were sent are removed, so ids added during the fetch stay for the
            // next one. For example, if {m1} was sent and m2 was added meanwhile, {m2} remains.
            streamMutex.withLock { pendingExcludes[conversationId]?.removeAll(excludes) }
            // Returns what the cache holds after the save, not the mapped response.
            local.observeMessages(conversationId).first()
        } else {
            val cached = local.observeMessages(conversationId).first()
            // Later pages keep only ids not already cached and put them before the cached list.
            // For example, cached [m1,m2] and a page of [m2,m3] save [m3,m1,m2] and return [m3].
            val newMessages = withContext(Dispatchers.Default) {
                val cachedIds = cached.mapTo(HashSet(cached.size)) { it.id }
                messages.filter { !cachedIds.contains(it.id) }
            }
            local.saveMessages(conversationId, newMessages + cached)
            newMessages
        }
    }

    /**
     * Each new message for this conversation triggers a page-one refetch, which rewrites the
     * cache, and the cache flow below then emits the result. A failing getMessages throws in the
     * child coroutine and cancels the whole flow.
     */
    fun observeMessagesStream(conversationId: String): Flow<List<ChatMessage>> = channelFlow {
        launch {
            streaming.events.collect { event ->
                if (event is ChatEvent.NewMessage && event.conversationId == conversationId) {
                    getMessages(conversationId, 1)
                }
            }
        }
        // This suspends until the collector cancels, which also cancels the launched event
        // collector.
        local.observeMessages(conversationId).collect { send(it) }
    }

    /**
     * The sent message is returned but not written to the cache here.
     */
    suspend fun sendMessage(conversationId: String, text: String): ChatMessage =
        remote.sendMessage(conversationId, text)

    suspend fun sendTypingIndicator(conversationId: String, userId: String, isTyping: Boolean) =
        remote.sendTyping(conversationId, userId, isTyping)

    suspend fun deleteMessage(conversationId: String, messageId: String) {
        // Remote deletion comes first, so if it throws, the cached message is kept.
        remote.deleteMessage(conversationId, messageId)
        local.deleteMessage(conversationId, messageId)
    }

    suspend fun requestConversations(): List<Conversation> = withContext(Dispatchers.IO) {
        // The user id is read on each call, unlike in subscribeToUpdates.
        val currentUserId = currentUserProvider.getUserId()
        val response = remote.fetchConversations()
        val conversations = withContext(Dispatchers.Default) {
            mapConversations(currentUserId, response.conversations)
        }
        local.saveConversations(conversations)
        conversations
    }

    suspend fun sendImageMessage(
        conversationId: String,
        filePath: String,
        fileName: String,
        mimeType: String,
    ) {
        // Media sends go only to the remote source, and nothing is cached here.
        remote.sendImage(conversationId, filePath, fileName, mimeType)
    }

    suspend fun sendImagesMessage(
        conversationId: String,
        filePaths: List<String>,
        fileName: String,
        mimeType: String,
    ) {
        remote.sendImages(conversationId, filePaths, fileName, mimeType)
    }

    suspend fun sendVideoMessage(
        conversationId: String,
        filePath: String,
        fileName: String,
        mimeType: String,
    ) {
        remote.sendVideo(conversationId, filePath, fileName, mimeType)
    }

    suspend fun sendAudioMessage(
        conversationId: String,
        filePath: String,
    ) {
        remote.sendAudio(conversationId, filePath)
    }

    /**
     * The resend uses the stored fields. The failed message itself is not removed or updated by
     * this method or the other retries.
     */
    suspend fun retryTextMessage(failedMessage: ChatMessage) {
        remote.sendMessage(failedMessage.conversationId, failedMessage.text)
    }

    suspend fun retryImageMessage(failedMessage: ChatMessage) {
        remote.sendImage(
            failedMessage.conversationId,
            failedMessage.localPath,
            failedMessage.fileName,
            failedMessage.mimeType,
        )
    }

    suspend fun retryImagesMessage(failedMessage: ChatMessage) {
        remote.sendImages(
            failedMessage.conversationId,
            failedMessage.localPaths,
            failedMessage.fileName,
            failedMessage.mimeType,
        )
    }

    suspend fun retryVideoMessage(failedMessage: ChatMessage) {
        remote.sendVideo(
            failedMessage.conversationId,
            failedMessage.localPath,
            failedMessage.fileName,
            failedMessage.mimeType,
        )
    }

    suspend fun retryVoiceMessage(failedMessage: ChatMessage) {
        remote.sendAudio(failedMessage.conversationId, failedMessage.localPath)
    }
}
