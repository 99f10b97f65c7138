/*
 * Loads all stories and turns each into a StoryGroup for the UI, with one StoryItem per asset,
 * emitting the whole list once. A missing or empty stored user id short-circuits to an empty list
 * before any fetch, while ownership is judged against the currentUserId argument rather than the
 * stored id.
 */
package com.soldenor.modules.stories.data.source

import com.soldenor.modules.stories.presentation.model.MediaType
import imageloading.ImageUrl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import storyui.StoryGroup
import storyui.StoryItem

internal fun getAllStoriesGroupedFlow(
    repo: StoriesRepoImpl,
    currentUserId: String
): Flow<List<StoryGroup>> = flow {
    // Without a stored user id there is nothing to load
    val currentUserIdValue = repo.userRepository.localSource.getUserId()
    if (currentUserIdValue.isNullOrEmpty()) {
        emit(emptyList())
        return@flow
    }

    val response = repo.storyDataSource.getAllStories()
    val groups = response.stories.map { response ->
        val items = response.assets.map { asset ->
            val isVideo = asset.type?.lowercase() == "video"
            // Videos prefer videoUrl then imageUrl, images use imageUrl, and both end in an empty
            // string; a video with only an image URL gets that image URL as its media.
            val mediaUrl = if (isVideo) asset.videoUrl() ?: asset.imageUrl() ?: "" else asset.imageUrl() ?: ""
            // Only videos get a thumbnail, taken from the image URL.
            val thumbnailUrl = if (isVideo) asset.imageUrl() else null
            val mediaType = if (isVideo) MediaType.VIDEO else MediaType.IMAGE
            StoryItem(
                id = asset.id,
                userId = response.user.id,
                userName = response.user.name,
                userAvatar = ImageUrl(response.user.avatar),
                mediaUrl = ImageUrl(mediaUrl),
                thumbnailUrl = thumbnailUrl,
                mediaType = mediaType,
                createdTime = response.dates.createdAt ?: "",
                createdAt = response.dates.createdAt ?: "",
                isOwn = response.user.id == currentUserId
            )
        }
        // The key is built from the user id, so two stories by the same user share one key.
        StoryGroup(
            id = response.id,
            userId = response.user.id,
            userName = response.user.name,
            userAvatar = ImageUrl(response.user.avatar),
            items = items,
            title = "${response.user.name}'s story",
            key = "story_group_${response.user.id}"
        )
    }
    emit(groups)
}
