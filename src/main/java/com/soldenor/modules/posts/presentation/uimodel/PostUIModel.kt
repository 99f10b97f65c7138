/*
 * Holds a post's display data (media, target, likes and comment counts) as a serializable value,
 * with a default for every property so partial input still decodes.
 */
package com.soldenor.modules.posts.presentation.uimodel

import kotlinx.serialization.Serializable

/**
 * Each count has a formatted string kept as a separate field, and nothing here derives one from
 * the other.
 */
@Serializable
data class PostUIModel(
    val id: String = "",
    val name: String = "",
    val image: String? = null,
    val caption: String? = null,
    val createdAt: String = "",
    val enableEdit: Boolean = false,
    val mediaList: List<PostMediaUIModel> = emptyList(),
    val nurseryId: String? = null,
    val target: String? = "school",
    val selectedTarget: String? = null,
    val isLiked: Boolean = false,
    val likesCount: Int = 0,
    val likesCountFormatted: String = "0",
    val commentsCount: Int = 0,
    val commentsCountFormatted: String = "0",
    val isCommentable: Int = 0
)
