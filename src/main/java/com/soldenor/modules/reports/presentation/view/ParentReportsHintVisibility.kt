/*
 * Decides whether the parent reports hint shows, from a stored visit count, and then counts this
 * visit.
 */
package com.soldenor.modules.reports.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.soldenor.modules.user.data.source.UserDataSource

@Composable
internal fun parentReportsHintVisibility(
    enabled: Boolean,
    dataSource: UserDataSource,
    hintVisible: MutableState<Boolean>,
) {
    // Reruns whenever enabled changes, so each switch to true reads and increments the count
    // again.
    LaunchedEffect(enabled) {
        if (!enabled) return@LaunchedEffect
        val count = dataSource.getVisitCount("parent_reports")
        // The hint is shown only for the first three visits.
        hintVisible.value = count < 3
        // Incremented after the read, so the first visit reads 0, and the count keeps rising past
        // 3.
        dataSource.incrementVisitCount("parent_reports")
    }
}
