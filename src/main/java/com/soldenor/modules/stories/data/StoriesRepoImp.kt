package com.soldenor.modules.stories.data

import com.soldenor.modules.user.data.source.UserDataStore

class StoriesRepoImp(
    val dataSource: StoriesDataSource,
    val userDataSource: UserDataStore,
) {
    /**
     * Returns true whenever the upload call returns; failures surface only as exceptions from the
     * calls.
     */
    suspend fun addToStories(image: ByteArray): Boolean {
        val currentNursery = userDataSource.getCurrentNursery()
        dataSource.addStory(currentNursery.id, image)
        return true
    }

    suspend fun deleteFromStory(storyId: String): Boolean {
        val currentNursery = userDataSource.getCurrentNursery()
        dataSource.deleteStory(currentNursery.id, storyId)
        return true
    }
}
