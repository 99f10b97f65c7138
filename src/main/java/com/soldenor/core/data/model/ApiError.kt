/*
 * Serializable error body with an optional message and one field-to-messages pair.
 */
package com.soldenor.core.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val message: String? = null,
    val error: Pair<String, List<String>>? = null
)
