/*
 * Gathers all category data of one report for the UI: comments, homework and lists of items. Each
 * single-item category defaults to the placeholder from ItemInfoUI.create(), so callers test an
 * unfilled one with isEmpty() instead of checking for null.
 */
package com.soldenor.modules.reports.add_report.presentation.uimodel

import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI

data class ReportCategoriesInfoUI(
    val teacherComment: String? = null,
    val parentComment: String? = null,
    val homework: String? = null,
    val meals: List<ItemInfoUI> = emptyList(),
    val drinks: List<ItemInfoUI> = emptyList(),
    val moods: ItemInfoUI = ItemInfoUI.create(),
    val attitude:ItemInfoUI = ItemInfoUI.create(),
    val subjects:List<InfoStatusUI> = emptyList(),
    val activities: ItemInfoUI = ItemInfoUI.create(),
    val learns: ItemInfoUI = ItemInfoUI.create(),
    val skills: ItemInfoUI = ItemInfoUI.create(),
    val medicine: List<ItemInfoUI> = emptyList(),
    val napTimes: List<ItemInfoUI> = emptyList(),
    val toiletInfoUI: List<ReportToiletInfoUI> = emptyList(),
)
