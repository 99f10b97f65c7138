/*
 * Fetches the domain state for a child, using the view model's token.
 */
package com.obberex.idi.teacher.presentation.viewmodel

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel._loadDomainData_suspendState(childId: String) =
    repository.getDomainState(token, childId)
