/*
 * Serializable UI model pairing a name with an optional list of statuses.
 */
package com.soldenor.modules.reports.details.presentation.uimodel.mapper

import kotlinx.serialization.Serializable

@Serializable
data class InfoUI(
    val name: String = "",
    val status: List<StatusUI>? = null
)
