/*
 * Composable that asks the view model to start analyzing the given report when it first enters
 * composition, and draws no UI of its own.
 */
package com.soldenor.child_report_analyzer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.soldenor.child_report_analyzer.viewmodel.ReportAnalysisViewModel
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse

@Composable
fun ChildProgressTrackerApp(
    viewModel: ReportAnalysisViewModel,
    learnerId: String?,
    reportId: String?,
    report: ReportDetailsResponse?
) {
    // Keyed on Unit, so the analysis starts once per entry and does not rerun when these arguments
    // change on recomposition.
    LaunchedEffect(Unit) {
        viewModel.startAnalyzeReport(reportId, learnerId, report)
    }
}
