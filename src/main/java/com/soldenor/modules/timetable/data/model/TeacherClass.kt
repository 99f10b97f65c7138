/*
 * Serializable class reference with an empty-string id default and optional title.
 */
package com.soldenor.modules.timetable.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TeacherClass(val id: String = "", val title: String? = null)
