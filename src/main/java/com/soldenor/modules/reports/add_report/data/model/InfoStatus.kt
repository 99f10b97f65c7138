/*
 * Serializable status option made of a string ID and a name, used as the element type of
 * ItemInfo's status list.
 */
package com.soldenor.modules.reports.add_report.data.model

import kotlinx.serialization.Serializable

@Serializable
data class InfoStatus(
    val id:String,
    val name:String
)
