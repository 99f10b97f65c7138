/*
 * Serializable record of one child's attendance that maps snake_case JSON keys to camelCase
 * properties; id, firstName and status must be present when decoding, while the other fields
 * become null if absent.
 */
package com.soldenor.modules.base.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChildAttendanceModel(
    val id: String,
    @SerialName("first_name")
    val firstName: String,
    @SerialName("last_name")
    val lastName: String? = null,
    val image: String? = null,
    val status: String,
    @SerialName("attend_at")
    val attendAt: String? = null,
    @SerialName("leave_at")
    val leaveAt: String? = null,
)
