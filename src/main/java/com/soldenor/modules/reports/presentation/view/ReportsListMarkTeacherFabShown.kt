/*
 * Records the teacher FAB key as seen in the user data source.
 */
package com.soldenor.modules.reports.presentation.view

import com.soldenor.modules.user.data.source.UserDataSource

internal suspend fun ReportsListMarkTeacherFabShown(userDataSource: UserDataSource) {
    userDataSource.markFeatureSeen("teacher_reports_fab_v3")
}
