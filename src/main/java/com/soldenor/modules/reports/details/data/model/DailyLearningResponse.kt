/*
 * Serializable titled learning entry whose id defaults to null when absent.
 */
package com.soldenor.modules.reports.details.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DailyLearningResponse(
    val id: String? = null,
    val title: String
)
