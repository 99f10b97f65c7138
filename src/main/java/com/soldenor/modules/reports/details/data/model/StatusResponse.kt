/*
 * Carries one nullable Boolean under the key name, which is null when missing.
 */
package com.soldenor.modules.reports.details.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StatusResponse(
    val name: Boolean? = null,
)
