package com.soldenor.cloudmessaging.data.repository

import com.soldenor.cloudmessaging.data.source.CMLocalDS

/** Counts live in [localDataSource]. */
class CloudMessagingRepositoryImpl(
    val localDataSource: CMLocalDS,
) : CloudMessagingRepository {
    override fun getScreenCounts(): HashMap<String, Int> = localDataSource.getCounts()

    override fun increaseCount(key: String) {
        localDataSource.increaseCount(key)
    }

    override fun markRead(key: String) = localDataSource.clearCount(key)

    override fun getTotalMessageCount(): Long = localDataSource.badgeCount.toLong()
}
