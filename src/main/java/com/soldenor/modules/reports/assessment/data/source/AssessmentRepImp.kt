/*
 * Thin repository over AssessmentDS: it rejects uploads that have no file, forwards the parameters
 * unchanged, and unwraps the listing response to its data list.
 */
package com.soldenor.modules.reports.assessment.data.source

import com.soldenor.modules.reports.assessment.data.AssessmentResponse
import com.soldenor.modules.reports.assessment.presentation.model.param.AddAssessmentParam

class AssessmentRepImp(
    private val source: AssessmentDS,
) {
    suspend fun addAssessment(param: AddAssessmentParam): AddAssessmentParam {
        // A null file throws before any network call is made.
        if (param.file == null)
            throw Throwable("Some thing wrong")

        source.addAssessment(
            childrenIDs = param.childrenIDs,
            fileName = param.fileName,
            file = param.file,
            note = param.note,
        )

        return param
    }

    suspend fun getChildAssessments(childId: String): List<AssessmentResponse> {
        return source.getChildAssessments(
            childId = childId
        ).data
    }
}
