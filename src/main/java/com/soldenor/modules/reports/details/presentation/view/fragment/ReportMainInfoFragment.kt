/*
 * Shows a report's main details as a scrolling list of expandable sections.
 * ReportMainInfoViewScreen collects the view model's report UI state and adds one lazy list item
 * for each piece of data present. Food comes first, through FoodExpandableView, which wraps
 * FoodInfoViewWithCompose in a header passed expanded = true. Mood, attitude, nap times, toilet
 * and medicine follow, each through infoExpandableView. Data flows one way, from the view model
 * into these composables.
 */
package com.soldenor.modules.reports.details.presentation.view.fragment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.reports.base.presentaion.view.custom.ReportHeaderExpandable
import com.soldenor.modules.reports.base.presentaion.view.custom.infoExpandableView
import com.soldenor.modules.reports.base.presentaion.view.custom.ItemInfoStatus
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoDetailsUI
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel

@Composable
fun FoodExpandableView(modifier: Modifier, data: List<InfoDetailsUI>) {
    ReportHeaderExpandable(modifier = modifier, content = {
        FoodInfoViewWithCompose(modifier = Modifier.fillMaxWidth().padding(10.dp), foodList = data)
    }, icon = R.drawable.ic_food, title = LocalStringResources.current.food, expanded = true)
}

@Composable
fun FoodInfoViewWithCompose(modifier: Modifier, foodList:List<InfoDetailsUI>) {
    Column(modifier = modifier) {
        // A plain Column composes every row at once, so the whole food list lives inside a single
        // lazy item rather than being split across items.
        foodList.forEach { infoDetailsUI ->
            ItemInfoStatus(modifier = Modifier.fillMaxWidth(), item = infoDetailsUI)
        }
    }
}

@Composable
fun ReportMainInfoViewScreen(modifier: Modifier, mReportDetailsViewModel: ReportDetailsViewModel) {
    // The delegated state makes this screen recompose whenever uiModel emits a new value.
    val reportState by mReportDetailsViewModel.reportDetails.uiModel.collectAsState()
    Column(modifier = modifier) {
        LazyColumn(modifier = Modifier) {
            // With apply, the fields of data are in scope, and the order of these checks fixes the
            // order of the sections on screen.
            reportState.data.apply {
                // An empty food list adds no item, so no empty food header is shown.
                if (foodList.isNotEmpty())
                item {
                    FoodExpandableView(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), data = foodList)
                }
                // A null section adds no item. When mood is absent, the list starts at attitude,
                // or at the first later section present.
                mood?.let { data ->
                    item {
                        infoExpandableView(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), info = data, title = LocalStringResources.current.childMood, icon = R.drawable.ic_child_mood)
                    }
                }
                attitude?.let { data ->
                    item {
                        infoExpandableView(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), info = data, title = LocalStringResources.current.attitude, icon = R.drawable.ic_attitude)
                    }
                }
                napTimes?.let { data ->
                    item {
                        infoExpandableView(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), info = data, title = LocalStringResources.current.napTimes, icon = R.drawable.ic_sleeping)
                    }
                }
                toilet?.let { data ->
                    item {
                        infoExpandableView(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), info = data, title = LocalStringResources.current.toilet, icon = R.drawable.ic_toilet)
                    }
                }
                medicine?.let { data ->
                    item {
                        infoExpandableView(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), info = data, title = LocalStringResources.current.medicine, icon = R.drawable.ic_medicine)
                    }
                }
            }
        }
    }
}
