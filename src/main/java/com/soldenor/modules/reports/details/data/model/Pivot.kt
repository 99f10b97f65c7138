/*
 * Serializable holder for one optional note, null when the key is absent.
 */
package com.soldenor.modules.reports.details.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Pivot(
    val note: String? = null
)
