/*
 * Serializable pair of a string ID and a title, both required.
 */
package com.soldenor.modules.reports.add_report.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ItemInfoTitle(
    val id:String,
    val title:String
)
