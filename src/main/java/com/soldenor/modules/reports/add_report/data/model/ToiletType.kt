/*
 * Serializable pairing of a required id with a required type string.
 */
package com.soldenor.modules.reports.add_report.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ToiletType(
    val id: String,
    val type: String
)
