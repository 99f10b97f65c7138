/*
 * Serializable pair of a required id and an optional note, null by default.
 */
package com.soldenor.modules.reports.add_report.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SubjectParam(
    val id: String,
    val note: String? = null
)
