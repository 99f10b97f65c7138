/*
 * Rating record whose three string fields fall back to empty strings when absent from the input.
 */
package com.soldenor.modules.reports.details.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Satisfaction(
        val id: String = "",
        val rate: String = "",
        val user_id: String = ""
)
