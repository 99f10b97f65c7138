/*
 * Serializable wrapper holding a single nullable subject string.
 */
package com.soldenor.modules.reports.details.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Extra(
    val subject: String?
)
