/*
 * Each time the report id changes, resets the view model's action state and then loads that
 * report.
 */
package com.soldenor.modules.reports.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.obberex.base.ui.state.BaseUIModel
import com.soldenor.modules.reports.presentation.viewmodel.ReportsViewModel

@Composable
internal fun rememberReportDetailsInitialize(
    viewModel: ReportsViewModel,
    reportId: String,
) {
    LaunchedEffect(reportId) {
        // The reset happens before the load starts, never after it.
        viewModel.actionState.updateState(BaseUIModel(null, null, false, null))
        viewModel.loadReport(reportId)
    }
}
