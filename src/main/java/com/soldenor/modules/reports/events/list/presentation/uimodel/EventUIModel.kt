/*
 * Holds an event's id and title, plus a mutable selection flag.
 */
package com.soldenor.modules.reports.events.list.presentation.uimodel

data class EventUIModel(
    val id: String = "",
    val title: String ="",
    var isSelected : Boolean = false
)
