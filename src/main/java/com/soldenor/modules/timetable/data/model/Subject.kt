/*
 * Serializable subject holding only an optional name, which defaults to null.
 */
package com.soldenor.modules.timetable.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Subject(val name: String? = null)
