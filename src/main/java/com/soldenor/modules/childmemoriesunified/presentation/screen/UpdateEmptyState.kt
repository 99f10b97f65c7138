/*
 * Sets the memories empty-state flag from a stored view count, then raises the count; it is
 * skipped entirely when memories are off.
 */
package com.soldenor.modules.childmemoriesunified.presentation.screen

import androidx.compose.runtime.MutableState
import com.soldenor.modules.user.data.source.UserDataSource

private suspend fun updateEmptyState(
    memoriesEnabled: Boolean,
    userDataSource: UserDataSource,
    emptyState: MutableState<Boolean>,
) {
    if (!memoriesEnabled) return
    val count = userDataSource.getShownCount("memories")
    // Only shown for the first three visits.
    emptyState.value = count < 3
    // The count is raised after it is read, so counts 0 to 2 show the empty state and the fourth
    // call hides it.
    userDataSource.incrementShownCount("memories")
}
