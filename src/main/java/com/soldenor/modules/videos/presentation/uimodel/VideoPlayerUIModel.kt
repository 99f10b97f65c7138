package com.soldenor.modules.videos.presentation.uimodel

import com.soldenor.modules.posts.presentation.uimodel.MediaType
import kotlinx.serialization.Serializable
import media.VideoConfig
import app.video.VideoConfigSerializer

/**
 * Serializable as a whole, with config going through VideoConfigSerializer. image has no default,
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
    @Serializable(VideoConfigSerializer::class)
    val config: VideoConfig=VideoConfig(),
    )
