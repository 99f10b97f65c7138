/*
 * Keeps a map of each user's online state in a StateFlow, fed by presence updates collected from
 * the streaming client. Each incoming update waits out a grace delay in a per-user job, and a
 * newer update for the same user cancels the pending one, so only the last update of a burst is
 * applied. setOptimisticOnline marks a user online at once, and cleanup empties the map and
 * cancels pending jobs. Writes to the map happen under the mutex, and the job map is guarded by
 * synchronized.
 */
package com.obberex.chat.presence

import com.obberex.chat.streaming.StreamingClient
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import presenceevent.PresenceUpdate
import presencemodel.UserPresence

@Singleton
class PresenceManager @Inject constructor(
    private val streamingClient: StreamingClient
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val _presenceStates = MutableStateFlow<Map<String, UserPresence>>(emptyMap())
    private val mutex = Mutex()
    /**
     * Holds at most one pending update job per user id, keyed by that id.
     */
    private val jobs = mutableMapOf<String, Job>()
    private val realTimeGraceDelayMs = 5_000L

    fun observePresenceEvents() {
        scope.launch {
            // Collection runs in the manager's scope until the flow ends or the scope is
            // cancelled, so updates arrive only after observePresenceEvents is called.
            streamingClient.presence.flow.collect {
                handlePresenceUpdate(it)
            }
        }
    }


    private fun handlePresenceUpdate(update: PresenceUpdate) {
        // Grace period before the update is applied; a newer update for the same user replaces a pending one
        synchronized(jobs) {
        jobs[update.userId]?.cancel()
        jobs[update.userId] = scope.launch {
            delay(realTimeGraceDelayMs)
            mutex.withLock {
                val presence = UserPresence(update.userId, update.isOnline)
                _presenceStates.value = _presenceStates.value + Pair(update.userId, presence)
            }
            synchronized(jobs) {
                // Removes the entry only if it is still this job, so a newer job launched during
                // the delay stays tracked.
                if (jobs[update.userId] === coroutineContext[Job]) jobs.remove(update.userId)
            }
        }
        }
    }

    fun setOptimisticOnline(userId: String) {
        scope.launch {
            mutex.withLock {
                val currentState = _presenceStates.value[userId]
                // A user with no entry counts as offline, so an unknown user is added as online,
                // while an already-online user causes no new emission.
                if (currentState?.isOnline != true) {
                    val newState = UserPresence(userId, true)
                    _presenceStates.value = _presenceStates.value + Pair(userId, newState)
                }
            }
        }
    }

    fun cleanup() {
        scope.launch {
            mutex.withLock {
                _presenceStates.value = emptyMap()
                synchronized(jobs) {
                    // Runs inside the mutex, so no map write can interleave between emptying the
                    // map and cancelling the jobs.
                    jobs.forEach { it.value.cancel() }
                    jobs.clear()
                }
            }
        }
    }
}
