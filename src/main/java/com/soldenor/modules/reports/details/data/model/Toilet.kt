/*
 * Record of three optional fields, each of which is null when missing from the input.
 */
package com.soldenor.modules.reports.details.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Toilet(
        val toilet: Int? = null,
        val type: String? = null,
        val place: String? = null
)
