/*
 * Marks the parent reports screen as seen once, on first composition. Recomposition does not
 * repeat it.
 */
package com.soldenor.modules.reports.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.soldenor.modules.user.data.source.UserDataSource

@Composable
internal fun parentReportsSyncUserSource(
    dataSource: UserDataSource,
) {
    LaunchedEffect(Unit) {
        dataSource.markScreenSeen("parent_reports")
    }
}
