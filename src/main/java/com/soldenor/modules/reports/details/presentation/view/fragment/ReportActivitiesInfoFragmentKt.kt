/*
 * Shows up to four optional parts of the report details (subjects, activities, daily learning and
 * skills) as a scrolling list built from the view model's reportDetails uiModel state. Each
 * non-null field becomes one lazy item drawn by infoExpandableView, with a localized title from
 * LocalStringResources and a fixed drawable icon. The items always keep that order. The caller's
 * modifier shapes only the outer column.
 */
package com.soldenor.modules.reports.details.presentation.view.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.soldenor.R
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.reports.base.presentaion.view.custom.infoExpandableView
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel

/**
 * Reads mReportDetailsViewModel only through reportDetails.uiModel and starts no loading itself,
 * so the view model must supply the data.
 */
@Composable
fun ReportActivitiesInfoViewScreen(
    modifier: Modifier,
    mReportDetailsViewModel: ReportDetailsViewModel,
) {
    // Each new uiModel value recomposes the screen.
    val uiModel by mReportDetailsViewModel.reportDetails.uiModel.collectAsState()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Gets a bare Modifier, so any size or padding the caller passes applies to the Column and
        // not to the list.
        LazyColumn(modifier = Modifier) {
            // A null field adds no item. With subjects and skills set and the other two null, the
            // list holds two items, subjects first; with all four null it is empty.
            uiModel.data.subjects?.let { subjects ->
                item {
                    // The 10.dp top padding is set on every item, including the first, so it also
                    // spaces the list from the top of the column.
                    infoExpandableView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        info = subjects,
                        title = LocalStringResources.current.subjects,
                        icon = R.drawable.ic_subjects
                    )
                }
            }
            uiModel.data.activities?.let { activities ->
                item {
                    infoExpandableView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        info = activities,
                        title = LocalStringResources.current.activities,
                        icon = R.drawable.ic_activities
                    )
                }
            }
            uiModel.data.dailyLearn?.let { dailyLearn ->
                item {
                    infoExpandableView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        info = dailyLearn,
                        title = LocalStringResources.current.dailyLearn,
                        icon = R.drawable.ic_daily_learn
                    )
                }
            }
            uiModel.data.skills?.let { skills ->
                item {
                    infoExpandableView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        info = skills,
                        title = LocalStringResources.current.skills,
                        icon = R.drawable.ic_skills
                    )
                }
            }
        }
    }
}
