/*
 * Lists the Shifts for one day; workingHours can be reassigned because it is declared var.
 */
package com.soldenor.modules.community.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WorkingHoursModel(
    val day: String,
    var workingHours: List<Shifts>
)
