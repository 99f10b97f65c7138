/*
 * Serializable record of one child attachment returned by the attachments listing endpoint.
 */
package com.soldenor.modules.reports.assessment.data

import kotlinx.serialization.Serializable

@Serializable
data class AssessmentResponse(
    val id: String,
    val fileName: String,
    val attachmentPath: String,
    val note: String?,
)
