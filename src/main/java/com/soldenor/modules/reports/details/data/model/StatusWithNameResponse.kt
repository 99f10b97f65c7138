/*
 * Wraps an optional nested CategoryResponse under status, which is null when the key is absent.
 */
package com.soldenor.modules.reports.details.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StatusWithNameResponse(
    val status: CategoryResponse? = null
)
