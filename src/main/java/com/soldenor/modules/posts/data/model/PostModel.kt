package com.soldenor.modules.posts.data.model

import com.soldenor.modules.community.data.model.CommunityModel
import com.soldenor.modules.reports.details.data.model.Teacher
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when keys are absent; isCommentable is an Int
 * while isLiked is a Boolean.
 */
@Serializable
data class PostModel(
    val id: String = "",
    val caption: String? = null,
    val createdAt: String = "",
    val type: String? = "all",
    val school: CommunityModel? = null,
    val addedBy: Teacher? = null,
    val selectedID: String? = null,
    val media: List<PostMediaModel> = emptyList(),
    val isCommentable: Int = 0,
    val commentsCount: Int = 0,
    val likesCount: Int = 0,
    val isLiked: Boolean = false
)
