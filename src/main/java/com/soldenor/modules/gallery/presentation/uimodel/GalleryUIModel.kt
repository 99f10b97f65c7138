/*
 * Serializable summary of one gallery: id, title, item count, canBeDownloaded held as an Int, and
 * optional description, latest image and item ID; date is the only var, so it can be reassigned
 * after construction.
 */
package com.soldenor.modules.gallery.presentation.uimodel

import com.soldenor.modules.gallery.data.model.ImageModelFile
import kotlinx.serialization.Serializable

@Serializable
data class GalleryUIModel(
    val id: String,
    val title: String,
    val itemCount: Int,
    val canBeDownloaded: Int,
    val description: String? = null,
    val latestImage: ImageModelFile? = null,
    var date: String? = null,
    val itemID : String? = null
)
