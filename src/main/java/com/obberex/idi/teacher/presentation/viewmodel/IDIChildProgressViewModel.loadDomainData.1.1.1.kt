/*
 * Fetches a child's domains with a null age group, unlike the per-age-group loader.
 */
package com.obberex.idi.teacher.presentation.viewmodel

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel._loadDomainData_suspendPage(childId: String) =
    repository.getDomains(token, childId, null)
