package com.soldenor.modules.discovery.nudge

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The feature nudge (a hint card pointing at a feature, by key such as "attendance" or "notes")
 * the app shows now: a feature asks for its nudge after it is used, the card reads [current], and
 * marking it seen or shown clears it. One nudge at a time; a newer request replaces an older one.
 */
object NudgeManager {
    private val nudge = MutableStateFlow<String?>(null)

    /** The key of the nudge to show, or null. */
    val current: StateFlow<String?> get() = nudge

    fun showNudge(key: String) {
        nudge.value = key
    }

    /** Same as [showNudge]: a feature's action triggers its nudge. */
    fun trigger(key: String) = showNudge(key)

    /** The nudge [key] was shown; it is no longer pending. */
    fun markShown(key: String) {
        nudge.compareAndSet(key, null)
    }

    /** The user saw the nudge [key]; it is no longer pending. */
    fun markSeen(key: String) = markShown(key)
}
