/*
 * Serializable image or video item; only imageUrl is required, and isSelected and createdAt stay
 * mutable.
 */
package com.soldenor.modules.profile.presentation.custom

import kotlinx.serialization.Serializable

@Serializable
data class ImageUIModel(
    val id: String = "",
    val imageUrl: String,
    var isSelected: Boolean = false,
    var createdAt: String? = null,
    val src: String? = null,
    val isVideo: Boolean = false
)
