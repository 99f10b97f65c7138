/*
 * Fetches all of a child's domains for a refresh, with no age group.
 */
package com.obberex.idi.teacher.presentation.viewmodel

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel._refreshCurrentData_suspendDomains(childId: String) =
    repository.getDomains(token, childId, null)
