/*
 * Serializable review record from the reviews endpoints; a missing comment decodes as null and a
 * missing rating as 0.
 */
package com.soldenor.modules.rating.data

import kotlinx.serialization.Serializable

import com.soldenor.modules.usermanagement.data.model.UserMini

@Serializable
data class ReviewModel(
    val id: String?,
    val comment: String? = null,
    val rating: Float? = 0f,
    val isAnonymous: Int,
    val user: UserMini,
    val updatedAt: String
)
