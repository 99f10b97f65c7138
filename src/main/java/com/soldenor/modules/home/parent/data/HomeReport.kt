/*
 * Report summary whose fields all have defaults, so absent JSON keys still decode.
 */
package com.soldenor.modules.home.parent.data

import kotlinx.serialization.Serializable

@Serializable
data class HomeReport(
    val id: String = "",
    val created_at: String = "",
    val seen_by: String? = null,
)
