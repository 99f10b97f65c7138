/*
 * Serializable time range whose from and to bounds are kept as plain strings, with no parsing or
 * ordering check.
 */
package com.soldenor.modules.reports.add_report.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NapTime(
    val from:String,
    val to:String
)
