package com.soldenor.modules.reports.add_report.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectStateToObservableResource
import com.soldenor.modules.reports.add_report.data.model.AddReportParam
import com.soldenor.modules.reports.add_report.data.source.ReportRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import theme.LocalizedStrings

class AddEditReportViewModel (
    private val repository: ReportRepositoryImpl): BaseViewModel() {

     val paramsState :MutableState<AddReportParam>  = MutableState(AddReportParam.empty())
    var reportId :String? = null
    var reportParam = AddReportParam.empty()

    fun addReport() {
        viewModelScope.launch {
            // Stays null when the report is valid, otherwise holds the error message to show
            var validationError: String? = null
            Logger.debug("AppDebug: isReportValid  $reportParam")
            reportParam.apply {
                // The report counts as empty only when every section is null or empty; one filled
                // section is enough to pass. This check runs first, so its message wins over the
                // toilet and nap checks.
                if((moods.isNullOrEmpty() &&
                            teacherComment.isNullOrEmpty() &&
                            foods.isNullOrEmpty() &&
                            drinks.isNullOrEmpty() &&
                            activities.isNullOrEmpty() &&
                            attitudes.isNullOrEmpty() &&
                            skills.isNullOrEmpty() &&
                            learns.isNullOrEmpty() &&
                            toilets.isNullOrEmpty() &&
                            subjects.isNullOrEmpty() &&
                            napTimes.isNullOrEmpty() &&
                            medicines.isNullOrEmpty() &&
                            homework.isNullOrEmpty()))
                {
                    validationError = LocalizedStrings.strings.noReportDataSelected
                }
                else if (toilets?.any {  it.place.isNullOrEmpty() || it.type.isNullOrEmpty() || it.times.isNullOrEmpty() || (it.times?.toIntOrNull() ?: 0) == 0 } == true) {
                    // A toilet entry fails when place, type or times is missing, or when times is
                    // non-numeric or zero ("abc" and "0" both fail).
                    validationError = LocalizedStrings.strings.completeToiletInfo
                }else if (napTimes?.any { it.from.isEmpty() || it.to.isEmpty() } == true) {
                    validationError = LocalizedStrings.strings.completeNapTimesInfo
                }
            }

              if(validationError == null) {
                // A null or empty reportId means a new report; otherwise the existing report with
                // that id is edited.
                if (reportId.isNullOrEmpty()) {
                    paramsState.collectStateToObservableResource { repository.addReport(this@AddEditReportViewModel.reportParam) }
                } else {
                    paramsState.collectStateToObservableResource { repository.editReport(reportId!!, reportParam) }
                }
             }
            else {
                // On a validation failure the repository is never called; the message reaches the
                // UI through paramsState.
                paramsState.showError(CustomException(validationError, CustomException.Kind.LOCALE_ERROR),true)
            }

        }
    }

    /**
     * Only stores the params; they are validated when addReport runs.
     */
    fun updateReportParam(param: AddReportParam) {
        this.reportParam = param
    }

    /** Sends the report as an edit of the report with [reportId] (addReport edits when it is set). */
    fun editReport() = addReport()

    /** The wizard's save button (the learning step's done): validates and sends the report. */
    fun onSaveClicked() = addReport()

    /** The save state, whose error the wizard's dialogs show and hide. */
    val errorHandler get() = paramsState

    /** Closing the save error dialog clears the error so it does not show again. */
    fun resetViewState() = paramsState.hideError()

    /**
     * Editing report [reportID]: the categories load first, then the report, whose selections are
     * marked in them (ReportViewModel.getReportDetails reads the loaded categories).
     */
    suspend fun editMainContentEffect(reportID: String, reportViewModel: ReportViewModel) {
        reportId = reportID
        reportViewModel.reportId = reportID
        reportViewModel.getReportCategories()
        reportViewModel.categoriesState.uiModel.first { it.isSuccess || it.error != null }
        reportViewModel.getReportDetails()
    }


}
