/*
 * Fetches a child's assessments filtered by domain and scale, and passes either filter through
 * unchanged when it is null.
 */
package com.obberex.idi.teacher.presentation.viewmodel

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel._loadFilteredAssessments_suspendPage(childId: String, domainFilter: String?, scaleFilter: String?) =
    repository.getFilteredAssessments(token, childId, domainFilter, scaleFilter)
