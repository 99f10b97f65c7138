/*
 * Serializable rating form values: nursery ID, anonymity flag, optional feedback text and an
 * integer rate.
 */
package com.soldenor.modules.rating.presentation.param

import kotlinx.serialization.Serializable

@Serializable
data class RatingParam(
    val nurseryID: String = "",
    val isAnonymous: Boolean = false,
    val userFeedback: String? = null,
    val userRate: Int = 0,
)
