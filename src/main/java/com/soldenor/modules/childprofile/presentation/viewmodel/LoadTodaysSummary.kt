/*
 * Builds today's local date string once, then runs the summary fetch through the execute helper as
 * an initial load into todaysSummaryState.
 */
package com.soldenor.modules.childprofile.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.execute
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Loads the summary for today's date, formatted as yyyy-MM-dd in the system time zone.
 */
@OptIn(ExperimentalTime::class)
internal suspend fun ChildProfileViewModel.loadTodaysSummary(studentId: String) {
    val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    // Month and day are zero-padded to two digits, so month 3 and day 5 become 03 and 05; the year
    // is not padded.
    val dateStr = "${today.year}-${today.monthNumber.toString().padStart(2, '0')}-${today.dayOfMonth.toString().padStart(2, '0')}"
    
    execute(
        loadingType = LoadingType.INITIAL,
        execute = { fetchTodaysSummary(studentId, dateStr) },
        state = todaysSummaryState,
    )
}
