/*
 * Serializable parameter set with a required title, an optional description and selected ID, and a
 * type string that defaults to GalleryType.CLASS's type.
 */
package com.soldenor.modules.gallery.presentation.param

import com.soldenor.modules.gallery.data.model.GalleryType
import kotlinx.serialization.Serializable

@Serializable
data class GalleryParam(
    val title: String,
    val description: String? = null,
    val type: String? = GalleryType.CLASS.type, // GalleryType as string
    val selectedID: String? = null
)
