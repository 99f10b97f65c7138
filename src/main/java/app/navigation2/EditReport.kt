/*
 * Screen subtype carrying one reportID string, encoded by EditReportSerializer.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable(with = EditReportSerializer::class)
data class EditReport(val reportID:String) : Screen()
