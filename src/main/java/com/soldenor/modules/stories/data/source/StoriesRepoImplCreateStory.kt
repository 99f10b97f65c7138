/*
 * Creates a story via the data source and maps the response to one domain Story, emitted by a cold
 * flow that runs only when collected.
 */
package com.soldenor.modules.stories.data.source

import com.obberex.core.image.MediaType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import storyapi.CreateStoryRequest
import storydomain.Story

internal fun createStoryFlow(repo: StoriesRepoImpl, request: CreateStoryRequest): Flow<Story> =
    flow {
        val story = repo.storyDataSource.createStory(request).data
        // Only the first asset is mapped; a story with no assets fails the flow with
        // IllegalStateException.
        val firstAsset = story.assets.firstOrNull()
            ?: throw IllegalStateException("Story must have at least one asset")
        val userInfo = story.user
        // URL falls back from url to previewUrl to empty; any type but video (case-insensitive),
        // including null, becomes IMAGE.
        emit(
            Story(
                id = story.id,
                userId = userInfo.id,
                authorName = userInfo.name,
                authorAvatar = userInfo.avatar,
                mediaUrl = firstAsset.url ?: firstAsset.previewUrl ?: "",
                mediaType = when (firstAsset.type?.lowercase()) {
                    "video" -> MediaType.VIDEO
                    "image" -> MediaType.IMAGE
                    else -> MediaType.IMAGE
                },
                thumbnailUrl = firstAsset.previewUrl,
                createdAt = story.dates.createdAt ?: ""
            )
        )
    }
