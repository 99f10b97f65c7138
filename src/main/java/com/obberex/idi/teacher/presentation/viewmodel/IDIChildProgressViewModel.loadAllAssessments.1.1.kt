/*
 * Fetches a child's assessments from the repository and returns only the result's data.
 */
package com.obberex.idi.teacher.presentation.viewmodel

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel._loadAllAssessments_suspendPage(childId: String) =
    repository.getAssessments(1, 10, token, childId).data
