/*
 * Serializable pairing of a required id with a required place string.
 */
package com.soldenor.modules.reports.add_report.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ToiletPlace(
    val id: String,
    val place: String
)
