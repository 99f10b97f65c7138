/*
 * Loads a child's assessments into the assessments state through loadIntoListState with callback
 * index 0. The filtered loader and the refresh loader write the same state.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import callbacks.ChildProgressCallback
import com.obberex.core.extensions.loadIntoListState

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel.runLoadAllAssessments(childId: String) {
    loadIntoListState(
        { _loadAllAssessments_suspendPage(childId) },
        _assessments,
        true,
        ChildProgressCallback(this, 0),
        false
    )
}
