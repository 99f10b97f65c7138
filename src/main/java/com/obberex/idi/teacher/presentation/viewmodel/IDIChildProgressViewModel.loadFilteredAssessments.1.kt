/*
 * Loads assessments filtered by domain and scale into the same assessments state that the
 * unfiltered and refresh loaders use. The callback index is 2, and the last argument is false.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import callbacks.ChildProgressCallback
import com.obberex.core.extensions.loadIntoListState

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel.runLoadFilteredAssessments(childId: String, domainFilter: String?, scaleFilter: String?) {
    loadIntoListState(
        { _loadFilteredAssessments_suspendPage(childId, domainFilter, scaleFilter) },
        _assessments,
        true,
        ChildProgressCallback(this, 2),
        false
    )
}
