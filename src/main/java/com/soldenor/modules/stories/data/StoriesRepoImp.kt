package com.soldenor.modules.stories.data

import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.posts.data.source.upload_source.MediaFileUtils
import com.soldenor.modules.user.data.source.UserDataStore
import logging.AppLogger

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

    /**
     * Uploads one picked image as a story of the current nursery and answers the new story's id;
     * null when the upload failed ([previousId], the story uploaded before it, is only logged).
     */
    suspend fun uploadStory(image: MediaUploadModel, previousId: String?): String? = try {
        val currentNursery = userDataSource.getCurrentNursery()
        dataSource.addStory(currentNursery.id, MediaFileUtils.readImageAsBytes(image.data)).data.id
    } catch (e: Exception) {
        AppLogger.log("AppDebug: story upload after $previousId failed $e")
        null
    }

    suspend fun deleteFromStory(storyId: String): Boolean {
        val currentNursery = userDataSource.getCurrentNursery()
        dataSource.deleteStory(currentNursery.id, storyId)
        return true
    }
}
