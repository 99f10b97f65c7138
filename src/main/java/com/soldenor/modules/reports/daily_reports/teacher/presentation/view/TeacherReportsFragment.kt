/*
 * Shows a teacher's daily reports as a paged vertical list under a toolbar whose end icon calls
 * onAddReport. On composition it marks report-type notifications as read. It then takes the report
 * view model from Koin and hands its reports state and loading flag to VerticalListScreen, which
 * calls requestReports when it wants another page. Tapping a row passes that report's id to
 * onReportDetails, so navigation stays with the caller.
 */
package com.soldenor.modules.reports.daily_reports.teacher.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import colors.AppColors
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.VerticalListScreen
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithNavigation
import com.soldenor.modules.reports.daily_reports.core.presentation.view.ui.ReportItem
import com.soldenor.modules.reports.daily_reports.teacher.presentation.viewmodel.TeacherDailyReportsViewModel

/**
 * Holds no state of its own; the notification counter comes in from the caller and the report list
 * lives in the view model.
 */
@Composable
fun TeacherReportsScreen(
    mNotificationsCount: CMCountViewModel,
    onAddReport: () -> Unit,
    onReportDetails: (reportId: String) -> Unit
) {
    // Called straight from the composable body, not inside an effect, so it runs again on every
    // recomposition of this screen.
    mNotificationsCount.markScreenMessagesRead(NotificationType.REPORT.value)
    // From Koin (it needs its repository), kept per owner, so the list and its loading status
    // survive recomposition and configuration changes.
    val mReportsViewModel: TeacherDailyReportsViewModel =
        koinViewModel()
    // The list uses the scaffold's top inset plus 5dp of top padding. Each row's click modifier
    // comes after both paddings, so only the area inside the inner 10dp padding responds. The
    // remembered lambda is rebuilt only when the callback or the report changes.
    Scaffold(
        topBar = {
            SoldeNorToolBarWithNavigation(
                modifier = Modifier.background(AppColors.cardBackground),
                title = LocalStringResources.current.reports,
                onEndIconClick = onAddReport
            )
        },
        containerColor = AppColors.screenBackground
    ) { paddingValues ->
        VerticalListScreen(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding() + 5.dp)
                .padding(horizontal = 5.dp),
            state = mReportsViewModel.reports,
            hasNext = mReportsViewModel.loading,
            itemContent = { report ->
                ReportItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                        .background(
                            AppColors.cardBackground,
                            RoundedCornerShape(10.dp)
                        )
                        .padding(10.dp)
                        .clickable(
                            onClick = remember(onReportDetails, report) {
                                { onReportDetails(report.id) }
                            }
                        ),
                    item = report,
                    isStudent = true
                )
            },
            onPageCalled = mReportsViewModel::requestReports
        )
    }
}
