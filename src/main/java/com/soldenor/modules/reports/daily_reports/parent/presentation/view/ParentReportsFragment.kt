/*
 * Shows a parent's daily reports as a paged vertical list under a toolbar. Each time the body
 * runs, it marks report notifications as read and takes the view model from Koin. It then passes
 * the view model's reports state and next-page flag to VerticalListScreen, and the load callback
 * hands its newLoad flag to requestReports. A tapped item's id goes to onReportClick.
 */
package com.soldenor.modules.reports.daily_reports.parent.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.compose.koinInject
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.VerticalListScreen
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.reports.daily_reports.core.presentation.view.ui.ReportItem
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.ParentReportsViewModel
import theme.AppColors

/**
 * The caller decides what a tap does, since the screen only passes the report id out.
 */
@Composable
fun ParentReportsScreen(
    mNotificationsCount: CMCountViewModel,
    onReportClick: (reportId: String) -> Unit
) {
    // This call sits directly in the composable body rather than in an effect, so it runs again on
    // every recomposition.
    mNotificationsCount.markScreenMessagesRead(NotificationType.REPORT.value)
    // koinInject() remembers the instance while this screen stays composed, so loaded reports
    // and paging state outlive recomposition.
    val model: ParentReportsViewModel = koinInject()
    // Only the scaffold's top padding is used, plus 5 dp. In each item, the rounded background
    // comes after the outer padding, so the card is inset 10 dp horizontally. The inner 10 dp
    // padding comes before clickable, so the tap area covers the card's content area but not its
    // padding.
    Scaffold(topBar = {
        SoldeNorToolBarCompose(
            Modifier.background(AppColors.surface),
            LocalStringResources.current.reports
        )
    }, containerColor = AppColors.background) { paddingValues ->
        VerticalListScreen(
            Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding() + 5.dp)
                .padding(horizontal = 5.dp),
            state = model.reports,
            hasNext = model.nextPage,
            itemContent = {
                ReportItem(modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp, horizontal = 10.dp)
                    .background(AppColors.surface, RoundedCornerShape(10.dp))
                    .padding(10.dp)
                    .clickable { onReportClick(it.id) }, item = it, false)
            }
        ) { newLoad -> model.requestReports(newLoad) }
    }
}
