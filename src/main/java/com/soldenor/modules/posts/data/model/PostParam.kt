/*
 * Holds a post's fields as a serializable parameter object; with no @SerialName, property names
 * like target_id become the JSON keys unchanged.
 */
package com.soldenor.modules.posts.data.model

import com.soldenor.modules.posts.presentation.uimodel.PostMediaUIModel
import kotlinx.serialization.Serializable

/**
 * Flags are Ints, not Booleans, so 1 and 0 are what get encoded.
 */
@Serializable
data class PostParam(
    val id: String? = null,
    val caption: String? = null,
    val target: String? = "school",
    val target_id: String? = null,
    val visible: Int = 1, //Default is 1
    val media: List<PostMediaUIModel>? = null,
    val is_commentable: Int = 1,
    val is_notifiable: Int = 0
)
