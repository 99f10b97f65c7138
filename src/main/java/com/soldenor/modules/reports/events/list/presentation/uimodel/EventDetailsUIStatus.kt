/*
 * Holds an event status with its display name and its background and text colors, defaulting to
 * NONE.
 */
package com.soldenor.modules.reports.events.list.presentation.uimodel

import androidx.compose.ui.graphics.Color
import theme.AppColors

data class EventDetailsUIStatus(
    val status: EventStatus = EventStatus.NONE,
    val name: String = "",
    val color: Color = AppColors.statusDefault,
    val textColor: Color = AppColors.statusDefault,
)
