package com.obberex.idi.teacher.presentation.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns as soon as both are launched, and neither job is handed back to the caller.
 */
@Suppress("FunctionName", "NonAsciiCharacters", "PrivatePropertyName")
internal fun IDIChildProgressViewModel.launchDomainData(scope: CoroutineScope, childId: String) {
    // Domain list and domain state load concurrently as children of the given scope
    scope.launch { runLoadDomainList(childId) }
    scope.launch { runLoadDomainState(childId) }
}
