/*
 * Serializable record of three optional strings, times, type and place, each null by default.
 */
package com.soldenor.modules.reports.add_report.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ToiletIfoData(
    val times: String? = null,
    val type: String? = null,
    val place : String? = null
)
