package com.soldenor.cloudmessaging.data.repository

/** Push messages: the unread counts per screen. */
interface CloudMessagingRepository {
    fun getScreenCounts(): HashMap<String, Int>
    fun increaseCount(key: String)
    fun markRead(key: String)
    fun getTotalMessageCount(): Long
}
