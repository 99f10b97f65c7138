/*
 * Display form of one review, used for the review list and for the user's own review; the empty
 * companion lets extension functions be declared on ReviewUIModel.Companion.
 */
package com.soldenor.modules.rating.presentation.uimodel

import org.jetbrains.compose.resources.DrawableResource

data class ReviewUIModel(
    val id: String?,
    val feedback: String?,
    val rate: Float?,
    val userImage: String?,
    val participant: DrawableResource?,
    val userName: String,
    val updatedAt: String,
    val isAnonymous: Boolean,
) {
    companion object
}
