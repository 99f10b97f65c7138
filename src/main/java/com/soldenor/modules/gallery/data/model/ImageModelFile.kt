/*
 * Serializable gallery file record: only id is required, absent path and timestamps decode as
 * empty strings, and other fields decode as null.
 */
package com.soldenor.modules.gallery.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageModelFile(
    val id: String,
    val filePath: String? = "",
    val created_at: String?="",
    val updated_at: String? ="",
    val item_type: String? = null,
    val src: String? = null,
    val thumbnail: String? = null,
)
