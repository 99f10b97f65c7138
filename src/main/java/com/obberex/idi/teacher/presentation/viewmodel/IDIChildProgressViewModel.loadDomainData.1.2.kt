/*
 * Loads a child's domain state into the domain-state holder through loadIntoState, passing null
 * for all four remaining arguments.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import com.obberex.core.extensions.loadIntoState

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel.runLoadDomainState(childId: String) {
    loadIntoState(
        { _loadDomainData_suspendState(childId) },
        _domainState,
        null,
        null,
        null,
        null
    )
}
