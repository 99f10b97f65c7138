/*
 * Serializable UI model of one info entry and its status; defaults let any field be missing when
 * decoded.
 */
package com.soldenor.modules.reports.details.presentation.uimodel.mapper

import kotlinx.serialization.Serializable

@Serializable
data class InfoDetailsUI(
    val id: String = "",
    val name: String = "",
    val status: String = "",
    val statusID: String = "",
    val description: String? = null
)
