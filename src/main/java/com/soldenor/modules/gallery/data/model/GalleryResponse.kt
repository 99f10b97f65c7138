/*
 * Holds one gallery as decoded from JSON by kotlinx.serialization.
 */
package com.soldenor.modules.gallery.data.model

import app.gallery.serializers.GalleryItemType
import kotlinx.serialization.Serializable

/**
 * Only id and title are required; any other missing key decodes to 0 or null, and property names
 * are the JSON keys.
 */
@Serializable
data class GalleryResponse(
    val id: String,
    val title: String,
    val items_count:Int = 0,
    val can_be_downloaded:Int = 0,
    val description:String? = null,
    val items:List<ImageModelFile>? = null,
    val last_item:List<ImageModelFile>? = null,
    val type:String? = null,
    val gallery_type:GalleryItemType? = null,
    val created_at:String? = null,
    val itemID:String? = null
)
