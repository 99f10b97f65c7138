/*
 * Makes the same assessments request as the initial load and keeps only its data.
 */
package com.obberex.idi.teacher.presentation.viewmodel

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel._refreshCurrentData_suspendAssessments(childId: String) =
    repository.getAssessments(1, 10, token, childId).data
