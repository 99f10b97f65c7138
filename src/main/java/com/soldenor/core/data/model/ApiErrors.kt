/*
 * Serializable error body with an optional message and a field-to-messages map.
 */
package com.soldenor.core.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrors(
    val message: String? = null,
    val errors: HashMap<String, List<String>>? = null
)
