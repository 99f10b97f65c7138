/*
 * Keeps the assessment screen state: the list of one child's assessments, and a resource state for
 * adding an assessment. addAssessment checks the request locally. It then either runs the
 * repository call in viewModelScope and collects the outcome into assessmentParam, or writes a
 * localized invalid-data error into that same state without calling the repository.
 */
package com.soldenor.modules.reports.assessment.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectLambdaIntoListState
import com.soldenor.core.extensions.collectStateToObservableResource
import com.soldenor.modules.reports.assessment.data.AssessmentResponse
import com.soldenor.modules.reports.assessment.data.source.AssessmentRepImp
import com.soldenor.modules.reports.assessment.presentation.model.param.AddAssessmentParam
import com.soldenor.modules.user.data.source.UserDataStore
import java.util.ArrayList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import theme.LocalizedStrings

class AssessmentViewModel(
    val assessmentSource: AssessmentRepImp,
    val userSource: UserDataStore
) : BaseViewModel() {

    val assessments = MutableListState<AssessmentResponse>(ArrayList())

    /**
     * Both the add call's outcome and the validation error are written here. What gets sent is the
     * argument of addAssessment, not this state's value.
     */
    val assessmentParam = MutableState(AddAssessmentParam())

    private val isLoading = MutableState(false)

    /** The file picked for the next assessment (MainActivity's file picker). */
    val selectedFilePath = MutableStateFlow("")

    private val events = MutableSharedFlow<Any>()

    fun addAssessment(param: AddAssessmentParam) {
        // A request needs selected children and a picked file
        val hasFile = param.file != null
        // Example: two child IDs with file = null take the error branch and no request is made. An
        // empty ID list with a file fails the same way.
        if (
            param.childrenIDs.isNotEmpty() && hasFile
        ) {
            viewModelScope.launch {
                assessmentParam.collectStateToObservableResource { assessmentSource.addAssessment(param) }
            }
        } else {
            assessmentParam.showError(
                CustomException(LocalizedStrings.strings.invalidData, CustomException.Kind.LOCALE_ERROR),
                true
            )
        }
    }

    fun requestChildAssessments(childID: String) {
        viewModelScope.launch {
            // The list state is filled from the repository for the given child ID. The coroutine
            // is cancelled when the view model is cleared.
            collectLambdaIntoListState({ assessmentSource.getChildAssessments(childID) }, assessments, true)
        }
    }

}
