/*
 * Tracks who is typing as a map keyed by user id, fed by the chat manager's typing events. Each
 * event is handled in its own coroutine, and every change to the typing state or the jobs map
 * happens under the shared mutex. A start adds or replaces the user's entry and restarts their
 * timeout job. A stop or a timeout removes the entry and its job.
 */
package com.obberex.chat.typing

import com.obberex.chat.streaming.ChatStreamingManager
import events.TypingStartEvent
import events.TypingStopEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import model.TypingInfo

class TypingManager(
    private val streamingClient: ChatStreamingManager,
    private val scope: CoroutineScope,
    private val typingState: MutableStateFlow<Map<String, TypingInfo>>,
    private val mutex: Mutex,
    private val jobs: LinkedHashMap<String, Job>,
    private val typingTimeoutMillis: Long
) {
    fun observeTypingEvents() {
        scope.launch {
            streamingClient.typingEvents
                .collect { event ->
                    when (event) {
                        is TypingStartEvent -> handleTypingStart(event)
                        is TypingStopEvent -> handleTypingStop(event)
                    }
                }
        }
    }

    private fun handleTypingStart(event: TypingStartEvent) {
        scope.launch {
            mutex.withLock {
                val userTyping = TypingInfo(
                    event.userId,
                    event.displayName,
                    event.startedAt
                )

                // A repeated start for the same user overwrites the earlier entry, including its
                // startedAt.
                typingState.value += (event.userId to userTyping)

                // Restart the timeout that clears this user's typing state
                jobs[event.userId]?.cancel()
                // Restarting means the last start wins. With a 5000 ms timeout and starts at 0 and
                // 3000 ms, the entry clears at 8000 ms.
                jobs[event.userId] = scope.launch {
                    delay(typingTimeoutMillis)
                    handleTypingTimeout(event.userId)
                }
            }
        }
    }

    private fun handleTypingStop(event: TypingStopEvent) {
        scope.launch {
            mutex.withLock {
                // Removing a user who is absent leaves the map unchanged.
                typingState.value -= event.userId
                jobs[event.userId]?.cancel()
                jobs.remove(event.userId)
            }
        }
    }

    /**
     * This runs inside the timeout job itself, so it only drops the job reference instead of
     * cancelling it.
     */
    private suspend fun handleTypingTimeout(userId: String) {
        mutex.withLock {
            typingState.value -= userId
            jobs.remove(userId)
        }
    }
}
