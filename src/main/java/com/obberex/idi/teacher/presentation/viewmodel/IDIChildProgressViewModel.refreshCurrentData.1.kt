package com.obberex.idi.teacher.presentation.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ageGroupId affects only the assessments refresh, and domains always reload without an age group.
 */
@Suppress("FunctionName", "NonAsciiCharacters", "PrivatePropertyName")
internal fun IDIChildProgressViewModel.launchRefreshCurrentData(scope: CoroutineScope, ageGroupId: Int?, childId: String) {
    // Assessments and domains refresh concurrently as children of the given scope
    scope.launch { runRefreshAssessments(ageGroupId, childId) }
    scope.launch { runRefreshDomains(childId) }
}
