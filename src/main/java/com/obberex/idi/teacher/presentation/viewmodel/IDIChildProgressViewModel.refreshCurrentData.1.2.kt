/*
 * Reloads a child's domain list into the domains state, the same as the initial domain load except
 * for callback index 8 and a true last argument.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import callbacks.ChildProgressCallback
import com.obberex.core.extensions.loadIntoListState

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel.runRefreshDomains(childId: String) {
    loadIntoListState(
        { _refreshCurrentData_suspendDomains(childId) },
        _domains,
        true,
        ChildProgressCallback(this, 8),
        true
    )
}
