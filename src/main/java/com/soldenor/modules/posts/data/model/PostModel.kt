package com.soldenor.modules.posts.data.model

import com.soldenor.modules.community.data.model.CommunityModel
import com.soldenor.modules.reports.details.data.model.Teacher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when keys are absent; isCommentable is an Int
 * while isLiked is a Boolean. Wire names are those of the server's JSON (snake_case).
 */
@Serializable
data class PostModel(
    val id: String = "",
    val caption: String? = null,
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("target") val type: String? = "all",
    val school: CommunityModel? = null,
    @SerialName("added_by") val addedBy: Teacher? = null,
    @SerialName("target_id") val selectedID: String? = null,
    @SerialName("attachments") val media: List<PostMediaModel> = emptyList(),
    @SerialName("is_commentable") val isCommentable: Int = 0,
    @SerialName("comments_count") val commentsCount: Int = 0,
    @SerialName("interaction_liked_count") val likesCount: Int = 0,
    @SerialName("is_user_interacted") val isLiked: Boolean = false
)
