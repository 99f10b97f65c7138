/*
 * For a teacher with the list visible, sets FAB visibility from a per-key show counter and then
 * counts this appearance.
 */
package com.soldenor.modules.reports.presentation.view

import androidx.compose.runtime.MutableState
import com.soldenor.modules.user.data.source.UserDataSource

internal suspend fun ReportsListUpdateTeacherFab(isTeacher: Boolean, isListVisible: Boolean, userDataSource: UserDataSource, fabVisibleState: MutableState<Boolean>) {
    if (!isTeacher || !isListVisible) return
    // The FAB stays visible for the first three appearances
    fabVisibleState.value = userDataSource.getFeatureShowCount("teacher_reports_fab_v3") < 3
    // The counter is read before it is incremented, so a stored 2 still shows the FAB and becomes
    // 3.
    userDataSource.incrementFeatureShowCount("teacher_reports_fab_v3")
}
