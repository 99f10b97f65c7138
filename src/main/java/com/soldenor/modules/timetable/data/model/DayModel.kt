/*
 * Serializable day with an id, a name and optional sessions.
 */
package com.soldenor.modules.timetable.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DayModel(
    val id: String = "",
    val name: String = "",
    val sessions: List<SessionModel>? = null
)
