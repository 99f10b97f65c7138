/*
 * Once, on first composition, copies the selected student's id into the current id and requests
 * that student's reports, but only if no current id is set yet.
 */
package com.soldenor.modules.reports.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.soldenor.modules.reports.presentation.viewmodel.ReportsViewModel
import entities.UserStudentEntity
import events.LoadReportsEvent
import kotlinx.coroutines.delay

@Composable
internal fun parentReportsCurrentIdSync(
    viewModel: ReportsViewModel,
    selectedItem: MutableState<UserStudentEntity?>,
    currentId: MutableState<String?>,
) {
    LaunchedEffect(Unit) {
        // Waits 100 ms before reading either state, so values written to them meanwhile are the
        // ones checked.
        delay(100)
        selectedItem.value?.id?.let { id ->
            if (currentId.value == null) {
                currentId.value = id
                viewModel.onEvent(LoadReportsEvent(id))
            }
        }
    }
}
