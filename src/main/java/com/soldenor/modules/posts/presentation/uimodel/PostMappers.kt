package com.soldenor.modules.posts.presentation.uimodel

import app.errors.ValueFormats
import com.soldenor.modules.posts.data.model.PostMediaModel
import com.soldenor.modules.posts.data.model.PostModel
import time.asTime

/**
 * The feed's view of a post. The author's name, with the nursery's image as the avatar when the
 * author has none; only the author may edit. Its time reads as the comment and like lists show
 * theirs.
 */
fun PostModel.toUIModel(currentUserId: String): PostUIModel = PostUIModel(
    id = id,
    name = listOfNotNull(addedBy?.firstName, addedBy?.lastName).joinToString(" ").ifBlank { school?.name.orEmpty() },
    image = addedBy?.image ?: school?.image,
    caption = caption,
    createdAt = createdAt.asTime(),
    enableEdit = addedBy != null && addedBy.id == currentUserId,
    mediaList = media.map { it.toUIModel() },
    nurseryId = school?.id,
    target = type,
    selectedTarget = selectedID,
    isLiked = isLiked,
    likesCount = likesCount,
    likesCountFormatted = ValueFormats.formatCount(likesCount),
    commentsCount = commentsCount,
    commentsCountFormatted = ValueFormats.formatCount(commentsCount),
    isCommentable = isCommentable,
)

/** A video shows its thumbnail and links to the stream; an image is both. */
fun PostMediaModel.toUIModel(): PostMediaUIModel {
    val isVideo = attachment_type.equals("video", ignoreCase = true)
    return PostMediaUIModel(
        id = id,
        image = if (isVideo) thumbnail ?: videoThumbnailPath ?: src else src,
        link = src,
        type = if (isVideo) MediaType.VIDEO else MediaType.IMAGE,
    )
}
