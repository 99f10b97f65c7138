/*
 * Screen subtype carrying one childID string, encoded by ChildAttendanceSerializer.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable(with = ChildAttendanceSerializer::class)
data class ChildAttendance(
    val childID:String
) : Screen()
