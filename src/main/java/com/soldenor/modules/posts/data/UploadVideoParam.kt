/*
 * A serializable request body for a video attachment upload, where every field has a default so
 * callers set only what they know.
 */
package com.soldenor.modules.posts.data

import kotlinx.serialization.Serializable

@Serializable
data class UploadVideoParam(
    val postID: String? = null,
    val attachment_type: String = "video",
    val src: String? = null,
    val size_before_compression: Long = 0L,
    val size_after_compression: Long = 0L,
    val duration: String = ""
)
