/*
 * Resets the view model's action state, then calls onDone, once the given state reports success
 * with data equal to true.
 */
package com.soldenor.modules.reports.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel
import com.soldenor.modules.reports.presentation.viewmodel.ReportsViewModel

@Composable
internal fun rememberReportDetailsOnSuccess(
    viewModel: ReportsViewModel,
    state: MutableState<BaseUIModel<Boolean>>,
    onDone: () -> Unit,
) {
    // Keyed only on the success flag, so a data change while success stays true is not rechecked.
    // Success with false or null data does nothing.
    LaunchedEffect(state.value.isSuccess) {
        if (state.value.isSuccess && state.value.data == true) {
            viewModel.actionState.updateState(BaseUIModel(null, null, false, null))
            onDone()
        }
    }
}
