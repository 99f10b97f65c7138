/*
 * Forwards the student id and date string to the summary repository's lookup.
 */
package com.soldenor.modules.childprofile.presentation.viewmodel

internal suspend fun ChildProfileViewModel.fetchTodaysSummary(studentId: String, dateStr: String) =
    summaryRepository.getSummary(studentId, dateStr)
