/*
 * Runs a staged analysis of a child's daily report for display. The analyzer's language is chosen
 * once, at construction. Each start call loads a report, passes it to the analyzer and copies the
 * analyzer's sections, plus the child and a formatted date, into one result published through
 * reportState. While it runs, progressFlow moves through Started, Halfway, NearlyDone and
 * Complete, with fixed delays between steps. getReport chooses the report source in priority
 * order: a passed-in response, then a report id, then the child's first listed report.
 */
package com.soldenor.child_report_analyzer.viewmodel

import analyzer.AnalysisResult
import analyzer.ReportAnalyzer
import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectStateToObservableResource
import com.soldenor.child_report_analyzer.analyzer.LocalizationManager
import com.soldenor.modules.reports.daily_reports.parent.data.ReportsRepository
import com.soldenor.modules.reports.details.data.ReportDetailsRepository
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import format.toDisplayDate
import app.locale.LocaleDefaults
import app.report.state.LoadingState
import app.report.state.LoadingStateComplete
import app.report.state.LoadingStateHalfway
import app.report.state.LoadingStateIdle
import app.report.state.LoadingStateNearlyDone
import app.report.state.LoadingStateStarted
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ReportAnalysisViewModel(
    private val reportDetailsRepository: ReportDetailsRepository,
    private val dailyReportRepository: ReportsRepository
) : BaseViewModel() {

    private val reportAnalyzer: ReportAnalyzer

    init {
        // Any language code other than "ar" gets English texts, so "fr" would also use English.
        val language = if (LocaleDefaults.language == "ar") LocalizationManager.Language.ARABIC
        else LocalizationManager.Language.ENGLISH
        // One analyzer with the texts of that language
        reportAnalyzer = ReportAnalyzer(LocalizationManager(language))
    }

    /**
     * Starts as an empty AnalysisResult, so observers have a value before any analysis runs.
     */
    val reportState = MutableState(AnalysisResult())

    /**
     * Keeps the last step reached, since nothing here sets it back to Idle.
     */
    val progressFlow = MutableStateFlow<LoadingState>(LoadingStateIdle)

    fun startAnalyzeReport(reportId: String?, childId: String?, reportDetails: ReportDetailsResponse?) {
        viewModelScope.launch {
            reportState.collectStateToObservableResource {
                // The steps add fixed pauses. With a passed-in report they total 700 + 1000 + 800
                // = 2500 ms, plus the analysis itself.
                progressFlow.value = LoadingStateStarted
                delay(700)
                val report = getReport(reportId, childId, reportDetails)
                progressFlow.value = LoadingStateNearlyDone
                delay(800)
                val analysisResult = reportAnalyzer.buildReportInsights(report)
                progressFlow.value = LoadingStateComplete
                // The child and date come from the report rather than the analyzer. A null
                // updated_at leaves reportDate null.
                return@collectStateToObservableResource AnalysisResult(
                    child = report.student,
                    reportDate = report.updated_at?.toDisplayDate(),
                    overallScore = analysisResult.overallScore,
                    foodDrinkResult = analysisResult.foodDrinkResult,
                    toiletResult = analysisResult.toiletResult,
                    moodResult = analysisResult.moodResult,
                    activityResult = analysisResult.activityResult,
                    learningResult = analysisResult.learningResult,
                    skillsResult = analysisResult.skillsResult,
                    overallRecommendations = analysisResult.overallRecommendations
                )
            }
        }
    }

    private suspend fun getReport(
        reportId: String?,
        childId: String?,
        reportDetails: ReportDetailsResponse?,
    ): ReportDetailsResponse {
        // A passed-in reportDetails wins even when ids are also given. If all three are null,
        // not-found is thrown before Halfway is ever set.
        return when {
            reportDetails != null -> {
                progressFlow.value = LoadingStateHalfway
                delay(1000)
                reportDetails
            }

            reportId != null -> {
                progressFlow.value = LoadingStateHalfway
                delay(700)
                reportDetailsRepository.getReportDetails(reportId)
            }

            childId != null -> {
                progressFlow.value = LoadingStateHalfway
                delay(500)
                // Only the first listed report is used. An empty list, a report without an id, or
                // null details each end in not-found.
                val report = dailyReportRepository.getReportsListByChildID(childId, true).firstOrNull()
                    ?: throw CustomException.notFound(null)
                reportDetailsRepository.getReportDetails(report.id ?: throw CustomException.notFound(null))
                    ?: throw CustomException.notFound(null)
            }

            else -> throw CustomException.notFound(null)
        }
    }
}
