package com.soldenor.cloudmessaging.data.source

import android.content.Context

/**
 * Unread push-message counts, kept per screen key (a NotificationType value, or "chats_<id>" for
 * one conversation) in the app's preferences, so they outlive the process like the launcher badge.
 */
class CMLocalDS(context: Context) {
    private val preferences = context.getSharedPreferences("cloud_messaging_counts", Context.MODE_PRIVATE)

    /** Every key's count. */
    @Synchronized
    fun getCounts(): HashMap<String, Int> =
        HashMap(preferences.all.mapNotNull { (key, value) -> (value as? Int)?.let { key to it } }.toMap())

    @Synchronized
    fun increaseCount(key: String): Int {
        val count = preferences.getInt(key, 0) + 1
        preferences.edit().putInt(key, count).commit()
        return count
    }

    /** Marks the key's messages read. */
    @Synchronized
    fun clearCount(key: String) {
        preferences.edit().remove(key).commit()
    }

    /** The launcher badge: all unread messages together. */
    val badgeCount: Int
        get() = getCounts().values.sum()
}
