/*
 * Holds one timetable day for display; selection, elevation, background and text color are
 * mutable, so a day can be restyled in place.
 */
package com.soldenor.modules.timetable.presentation.uimodel

import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.DrawableResource
import theme.IconResources

data class DayUI(
    val id: String,
    val dayName: String,
    var isSelected: Boolean = false,
    var elevation: Float? = null,
    var backGroundRes: DrawableResource? = null,
    var textColor: Color = IconResources.defaultColor,
    var sessions: List<SessionUI>?,
)
