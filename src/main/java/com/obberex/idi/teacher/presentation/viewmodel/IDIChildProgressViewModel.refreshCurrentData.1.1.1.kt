/*
 * Splits the pair into domain and scale filters and fetches the matching assessments, with the
 * result typed as Any?.
 */
package com.obberex.idi.teacher.presentation.viewmodel

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel._refreshCurrentData_suspendFiltered(childId: String, filterPair: Pair<String, String>): Any? {
    val (domainFilter, scaleFilter) = filterPair
    return repository.getFilteredAssessments(token, childId, domainFilter, scaleFilter)
}
