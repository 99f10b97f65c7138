package com.soldenor.modules.videos.presentation.uimodel

import com.soldenor.modules.posts.presentation.uimodel.MediaType
import kotlinx.serialization.Serializable
import media.VideoConfig

/**
 * Serializable as a whole (config with VideoConfig's own serializer). image has no default,
 * so callers must always supply it, even as null.
 */
@Serializable
data class VideoPlayerUIModel(
    val id: String,
    val url: String,
    val isReel: Boolean = false,
    val type: MediaType = MediaType.VIDEO,
    val canDownload: Boolean = true,
    val name: String = "",
    val image: String?,
    val caption: String? = "",
    val createdAt: String =  "",
    val nurseryId: String?=null,
    val postID: String,
    val config: VideoConfig=VideoConfig(),
    )
