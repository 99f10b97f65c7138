/*
 * Serializable drink entry holding an integer drink ID and a status; the description defaults to
 * null when omitted.
 */
package com.soldenor.modules.reports.add_report.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DrinkingParam(
    val drinkID: Int,
    val status: String,
    val description: String? = null
)
