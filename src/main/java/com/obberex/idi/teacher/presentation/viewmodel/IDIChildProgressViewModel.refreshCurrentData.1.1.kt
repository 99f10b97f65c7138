/*
 * Reloads a child's assessments into the assessments state, using the filtered fetch when
 * ageGroupId is not null and the unfiltered fetch when it is.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import callbacks.ChildProgressCallback
import com.obberex.core.extensions.loadIntoListState

@Suppress("FunctionName", "PrivatePropertyName")
internal suspend fun IDIChildProgressViewModel.runRefreshAssessments(ageGroupId: Int?, childId: String) {
    // With an age group the assessments are filtered by its query parameters
    if(ageGroupId != null) {
        // The filters are built from the selected age group value together with ageGroupId.
        val filterPair = getQueryParameters(_selectedAgeGroup.value, ageGroupId)
        loadIntoListState(
            { _refreshCurrentData_suspendFiltered(childId, filterPair) },
            _assessments,
            true,
            ChildProgressCallback(this, 6),
            true
        )
    } else {
        // Unlike the initial loads, this one passes true as the last argument.
        loadIntoListState(
            { _refreshCurrentData_suspendAssessments(childId) },
            _assessments,
            true,
            ChildProgressCallback(this, 7),
            true
        )
    }
}
