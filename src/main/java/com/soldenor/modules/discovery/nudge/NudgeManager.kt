package com.soldenor.modules.discovery.nudge

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Asks for the nudge (a short hint card) of a feature to be shown: the key of the last nudge asked
 * for is published in [pending] for the screen that shows nudges.
 */
object NudgeManager {
    private val pendingKey = MutableStateFlow<String?>(null)

    val pending: StateFlow<String?> = pendingKey.asStateFlow()

    fun showNudge(key: String) {
        pendingKey.value = key
    }
}
