/*
 * Fetches one age group's domains and stores them in a map keyed by ageGroupId.
 */
package com.obberex.idi.teacher.presentation.viewmodel

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel.runLoadAgeGroupDomains(childId: String, ageGroupId: Int) {
    try {
        val domains = repository.getDomains(token, childId, ageGroupId)
        // A repeated ageGroupId replaces its earlier entry in the map.
        _ageGroupDomains.value = _ageGroupDomains.value + (ageGroupId to domains)
    } catch (e: Exception) {
        // Handle error silently
    }
}
