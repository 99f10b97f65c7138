/*
 * Serializable status entry; unlike its other fields, the note can be reassigned after
 * construction.
 */
package com.soldenor.modules.reports.details.presentation.uimodel.mapper

import kotlinx.serialization.Serializable

@Serializable
data class StatusUI(
    val id: String = "",
    val name:String = "",
    var note:String? = null
)
