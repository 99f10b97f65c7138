/*
 * Serializable item with a string ID and a name, plus a status list of InfoStatus entries that
 * defaults to null.
 */
package com.soldenor.modules.reports.add_report.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ItemInfo(
    val id:String,
    val name:String,
    val status:List<InfoStatus>? = null
)
