/*
 * Holds one gallery media item decoded from JSON.
 */
package com.soldenor.modules.gallery.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Missing text fields decode to empty strings or null; src reads either a src or a video_url key.
 */
@Serializable
data class ImageModel(
    val id: String,
    val imagePath: String = "",
    val created_at:String = "",
    val updated_at:String = "",
    val item_type:String? = null,
    @JsonNames("video_url","src") val src:String? = null,
    val thumbnail: String? = null
)
