/*
 * Fills listState with the first assessments: for a given month, one date-range fetch over that
 * month of the current year; otherwise page 1 of ten items, recording currentPage and whether more
 * pages exist.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import com.obberex.core.extensions.executeListRequest

// ─── IDIAssessmentListViewModel ───────────────────────────────────────────────

private suspend fun IDIAssessmentListViewModel.loadFirstPage(month: Int?) {
    if (month != null) {
        val year      = year.value
        val startDate = "$year-${month.toString().padStart(2,'0')}-01"
        // Last day of the month; February depends on the leap year
        val days      = when (month) {
            4,6,9,11 -> 30
            // Gregorian rule: 2024 and 2000 get 29, while 1900 gets 28.
            2        -> if (year%4==0 && (year%100!=0 || year%400==0)) 29 else 28
            else     -> 31
        }
        // For March 2024 the range is 2024-03-01 to 2024-03-31.
        val endDate = "$year-${month.toString().padStart(2,'0')}-$days"
        suspend {
            repository.fetchByDateRange(teacherId, schoolId, startDate, endDate)
        }.executeListRequest(listState, true, { hasMoreFlow.value = false })
    } else {
        suspend {
            val result  = repository.fetchPage(1, 10, teacherId, schoolId)
            currentPage = result.currentPage
            // Pages hold 10 items each
            hasMoreFlow.value = currentPage * 10 < result.totalItems
            result.items
        }.executeListRequest(listState, true)
    }
}
