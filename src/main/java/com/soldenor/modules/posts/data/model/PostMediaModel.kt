/*
 * Holds one media attachment of a post for kotlinx serialization, where JSON keys match property
 * names except animatedThumbnail, which reads animated_thumbnail.
 */
package com.soldenor.modules.posts.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostMediaModel(
    val id: String,
    val post_id: String,
    val attachment_type: String = "",
    val src: String = "",
    val size_before_compression: Long? = 0,
    val size_after_compression: Long? = 0,
    val duration: Long? = 0,
    val created_at: String = "",
    val filePath: String = "",
    val videoThumbnailPath: String? = null,
    val videoAnimatedPath: String? = null,
    val thumbnail: String? = null,
    @SerialName("animated_thumbnail")
    val animatedThumbnail: String? = null,
)
