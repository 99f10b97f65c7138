/*
 * Clears the app badge whenever onStart is called, launching setBadgeCount(0) on the supplied
 * scope so the caller never waits.
 */
package com.obberex.notifications.lifecycle

import badge.BadgeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Android-specific lifecycle observer for notifications
 */
class NotificationLifecycleObserver(
    private val scope: CoroutineScope,
    private val badgeManager: BadgeManager
) {

    fun onStart() {
        scope.launch {
            // A failure is logged here rather than thrown, so it never reaches the scope.
            try {
                badgeManager.setBadgeCount(0)
                Logger.log("NOTIF_SYSTEM: \uD83D\uDCF1 [Android] Badge cleared on app foreground")
            } catch (e: Exception) {
                Logger.error("NOTIF_SYSTEM: \uD83D\uDCF1 [Android] Failed to clear badge", e)
            }
        }
    }

}
