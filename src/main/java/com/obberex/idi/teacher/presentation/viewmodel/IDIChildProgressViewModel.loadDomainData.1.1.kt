/*
 * Loads a child's domain list into the domains state through loadIntoListState with callback index
 * 1. The refresh path writes the same state.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import callbacks.ChildProgressCallback
import com.obberex.core.extensions.loadIntoListState

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel.runLoadDomainList(childId: String) {
    loadIntoListState(
        { _loadDomainData_suspendPage(childId) },
        _domains,
        true,
        ChildProgressCallback(this, 1),
        false
    )
}
