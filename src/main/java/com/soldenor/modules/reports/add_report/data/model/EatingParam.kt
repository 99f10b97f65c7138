/*
 * Serializable food entry holding an integer food ID and a status; the description defaults to
 * null when omitted.
 */
package com.soldenor.modules.reports.add_report.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EatingParam(
    val foodID: Int,
    val status: String,
    val description: String? = null
)
