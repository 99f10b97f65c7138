/*
 * Builds the ordered list of viewable media for a conversation. It keeps only messages flagged as
 * image or video that have assets, then turns each asset that has a url and an image or video type
 * into one MediaItem. Items follow message order, then asset order within each message.
 */
package com.obberex.chat.presentation.conversation

import com.obberex.base.domain.entity.AssetMediaType
import com.obberex.core.image.MediaType
import logging.Logger
import media.MediaItem

internal fun collectConversationMedia(viewModel: ConversationViewModel): List<MediaItem> {
    val messages = viewModel.messages.data
    Logger.debug("MediaViewerMapper: Collecting media from ${messages.size} messages")

    val mediaItems = messages
        .filter { message ->
            val assets = message.assets
            val mediaType = message.mediaType
            // A message is kept only when its own mediaType is IMAGE, IMAGES or VIDEO and its
            // assets list is non-null and non-empty. Each asset is still checked again below.
            val hasMedia = assets != null &&
                assets.isNotEmpty() &&
                (mediaType == AssetMediaType.IMAGE ||
                    mediaType == AssetMediaType.IMAGES ||
                    mediaType == AssetMediaType.VIDEO)
            if (!hasMedia) {
                Logger.debug("MediaViewerMapper: Skipping message ${message.id} - no image/video media")
            }
            hasMedia
        }
        .flatMap { message ->
            val assets = message.assets ?: emptyList()
            Logger.debug("MediaViewerMapper: Processing message ${message.id} with ${assets.size} assets")

            if (assets.isEmpty()) {
                Logger.warn("MediaViewerMapper: Message ${message.id} has no assets")
            }

            assets
                .mapNotNull { asset ->
                    val mediaUrl = asset.url
                    // IMAGE and IMAGES both become MediaType.IMAGE. Any other asset type gives
                    // null, so that asset is dropped even inside a kept message.
                    val mediaType = when (asset.type) {
                        AssetMediaType.IMAGE,
                        AssetMediaType.IMAGES -> MediaType.IMAGE

                        AssetMediaType.VIDEO -> MediaType.VIDEO
                        else -> null
                    }

                    // For example, a kept message with three assets, one with an empty url and one
                    // of another type, yields a single item.
                    if (mediaUrl.isNullOrEmpty() || mediaType == null) {
                        null
                    } else {
                        // Timestamp and senderName come from the message, so all items from one
                        // message share them.
                        MediaItem(
                            id = "${message.id}\\_${asset.id}",
                            url = mediaUrl,
                            mediaType = mediaType,
                            thumbnailUrl = asset.thumbnailUrl,
                            timestamp = message.createdAt,
                            isImage = mediaType == MediaType.IMAGE,
                            senderName = message.senderName
                        )
                    }
                }
        }

    Logger.debug("MediaViewerMapper: Collected ${mediaItems.size} total media items")
    return mediaItems
}
