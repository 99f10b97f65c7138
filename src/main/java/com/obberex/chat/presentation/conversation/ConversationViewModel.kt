/*
 * Loads a conversation and its paged messages into a shared MutableListState, keeps that list in
 * step with a real-time message stream and with connectivity state, and on clear leaves the
 * streaming session and clears the stored conversation. Requests go through CoroutineExtensions
 * helpers, and handleError receives loadConversation failures. The page counter and retry count
 * are plain mutable fields shared by every call of the loaders and the stream observer.
 */
package com.obberex.chat.presentation.conversation

import com.obberex.base.ui.state.MutableListState
import com.obberex.chat.data.repository.ChatRepository
import com.obberex.core.extensions.CoroutineExtensions
import com.obberex.core.extensions.LoadingType
import com.obberex.streaming.manager.StreamingManager
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.take
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

class ConversationViewModel(
    private val scope: CoroutineScope,
    internal val conversationId: String,
    internal val chatRepository: ChatRepository,
    private val streamingManager: StreamingManager,
    private val connectivity: ConnectionFlow,
    internal val messages: MutableListState<Message>,
    private val maxRetries: Int,
) : ViewModel() {
    /**
     * Starts at 0, so a LOAD_MORE issued before any other load requests page 1.
     */
    private var page: Int = 0
    /**
     * Counts stream resubscriptions; once it reaches maxRetries, a further error is only logged
     * and no new subscription starts.
     */
    private var retryCount: Int = 0

    private suspend fun loadConversation() =
        CoroutineExtensions.executeRequest({ loadConversationBlock() }, scope, ::handleError, null, null, null)

    private suspend fun loadMessages(type: LoadingType) =
        CoroutineExtensions.executeListRequest({
            if (type == LoadingType.LOAD_MORE) {
                // LOAD_MORE advances the page before fetching, and a failed fetch gives it back. Any
                // other type restarts at page 1, so a refresh followed by two LOAD_MORE calls ends on page 3.
                page++
                runCatching { chatRepository.fetchMessages(conversationId, page) }.onFailure { page-- }.getOrThrow()
            } else {
                page = 1
                chatRepository.fetchMessages(conversationId, page)
            }
        }, messages, null, null, type)

    private suspend fun observeNetworkConnectivity() { connectivity.state.collect(NetworkConnectivityCollector(this)) }

    private suspend fun observeRealTimeMessages() {
        kotlinx.coroutines.flow.d_2.i(chatRepository.observeMessages(conversationId)).distinctUntilChanged(io.ktor.http.cio.b_2(11)).catch { error ->
            Logger.log(
                "Error observing messages (attempt ${retryCount + 1}/$maxRetries)",
                error
            )
            if (retryCount < maxRetries) {
                retryCount += 1
                // Back off linearly before subscribing again
                val delayTime = retryCount * 1000L
                // With a 1000 ms step, the third failure waits 3000 ms before subscribing again.
                delay(delayTime)
                // The new subscription runs in its own coroutine on viewModelScope, while the
                // current collect ends once catch returns.
                viewModelScope.launch(Dispatchers.IO) {
                    observeRealTimeMessages()
                }
            } else {
                Logger.log("Max retries reached for message stream observer, stopping")
            }
        }.collect(RealTimeMessageCollector(this))
    }

    /**
     * Leaving the stream comes first; if it throws, clearConversation is skipped and the error is
     * only logged.
     */
    private suspend fun cleanUpOnClear() { try { streamingManager.leaveConversation(conversationId); chatRepository.clearConversation(conversationId) } catch (e: Exception) { Logger.log("Error cleaning up conversation on clear", e) } }

    /**
     * take(1) reads just the first emitted snapshot instead of following updates; the refresh flag
     * is passed to the collector unchanged.
     */
    private suspend fun refreshMessagesFromLocal(refresh: Boolean) { try { val localMessages = chatRepository.observeMessages(conversationId).take(1); localMessages.collect(LocalMessagesCollector(this, refresh)) } catch (e: Exception) { Logger.log("Error refreshing messages from local", e) } }
}
