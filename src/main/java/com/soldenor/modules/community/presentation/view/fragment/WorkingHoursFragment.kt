/*
 * Shows a nursery's working hours as a vertical list, with one entry per day and that day's shifts
 * under it. NurseryWorkingHoursScreen gets WorkingHoursViewModel from Koin and passes its
 * workingHourRes state to VerticalListScreen. VerticalListScreen renders each WorkingHoursModel
 * with WorkingHourItem. WorkingHourItem lays out one ShiftItem for each entry of workingHours.
 * ShiftItem shows the shift's start and end times with localized labels, plus its note when there
 * is one.
 */
package com.soldenor.modules.community.presentation.view.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel

import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.VerticalListScreen
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.nonLazyGrid
import com.soldenor.modules.community.data.model.Shifts
import com.soldenor.modules.community.data.model.WorkingHoursModel
import com.soldenor.modules.community.presentation.viewmodel.WorkingHoursViewModel

import kotlinx.coroutines.flow.MutableSharedFlow

import theme.AppColors

@Composable
fun NurseryWorkingHoursScreen(nurseryID: String) {
    // The whole list is loaded through onPageCalled (on entry and on pull to refresh), using the
    // nurseryID passed in.
    val viewModel = koinViewModel<WorkingHoursViewModel>()
    // The background is set before the padding, so the screen colour also fills the padded
    // margins; the extra 50dp at the bottom keeps the last item clear of the screen's bottom edge.
    VerticalListScreen(
        modifier = Modifier.fillMaxSize().background(AppColors.screenBackground).padding(10.dp)
            .padding(bottom = 50.dp),
        state = viewModel.workingHourRes,
        // No further pages: the hours come in one list.
        hasNext = MutableSharedFlow(),
        itemContent = { WorkingHourItem(modifier = Modifier, model = it) },
        onPageCalled = { viewModel.requestWorkingHours(nurseryID) }
    )
}

@Composable
fun WorkingHourItem(
    modifier: Modifier,
    model: WorkingHoursModel
) {
    Column(modifier = modifier) {
        TitleMediumText(text = model.day)
        // With one column, each shift gets its own full-width row; the index passed to the content
        // lambda selects the shift from workingHours, and an empty list leaves only the day title.
        nonLazyGrid(
            column = 1,
            itemCount = model.workingHours.size
        ) {
            ShiftItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp),
                model = model.workingHours[it]
            )
        }
    }
}

@Composable
fun ShiftItem(
    modifier: Modifier,
    model: Shifts
) {
    Column(
        modifier = modifier
    ) {
        Row {
            // Labels use the default colour, while the two time values are grey and the 20dp gap
            // separates the start pair from the end pair.
            MessageText(
                text = LocalStringResources.current.from
            )
            MessageText(
                modifier = Modifier
                    .padding(start = 4.dp),
                text = model.from,
                fontColor = AppColors.xsGray
            )
            MessageText(
                modifier = Modifier
                    .padding(start = 20.dp),
                text = LocalStringResources.current.to
            )
            MessageText(
                modifier = Modifier
                    .padding(start = 4.dp),
                text = model.to,
                fontColor = AppColors.xsGray
            )
        }
        // A null note adds no text, so no 8dp top gap is left below the times.
        model.note?.let {
            MessageText(
                modifier = Modifier
                    .padding(top = 8.dp),
                text = it,
                fontColor = AppColors.xsGray
            )
        }
    }
}
