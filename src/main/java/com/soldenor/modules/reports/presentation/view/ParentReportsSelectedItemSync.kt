/*
 * Requests reports whenever the selected student changes to a new id. It keeps the last requested
 * id so that repeats are skipped.
 */
package com.soldenor.modules.reports.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.soldenor.modules.reports.presentation.viewmodel.ReportsViewModel
import entities.UserStudentEntity
import events.LoadReportsEvent

@Composable
internal fun parentReportsSelectedItemSync(
    viewModel: ReportsViewModel,
    selectedItem: MutableState<UserStudentEntity?>,
    lastSelectedId: MutableState<String?>,
) {
    LaunchedEffect(selectedItem.value) {
        // A null selection or null id ends the run and leaves the remembered id as it was.
        val id = selectedItem.value?.id ?: return@LaunchedEffect
        // For example, selecting A, then B, then a different entity with A's id sends a load for
        // A, then for B, then for A again.
        if (id == lastSelectedId.value) return@LaunchedEffect
        lastSelectedId.value = id
        viewModel.onEvent(LoadReportsEvent(id))
    }
}
