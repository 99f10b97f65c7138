/*
 * Serializable wrapper for a status string that defaults to null when absent.
 */
package com.soldenor.modules.reports.events.list.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EventDetailsStatus(
    val status: String? = null
)
