/*
 * Suspend helpers over the user data source: refresh a no-children flag, or link an existing
 * child.
 */
package com.soldenor.modules.parentlinking.presentation.view.components

import androidx.compose.runtime.MutableState
import com.soldenor.modules.user.data.source.UserDataSource

private suspend fun updateChildState(
    userDataSource: UserDataSource,
    state: MutableState<Boolean>,
) {
    val hasChildren = userDataSource.hasLinkedChildren()
    // True means no linked children exist yet.
    state.value = !hasChildren
}

private suspend fun handleLinkExistingChild(userDataSource: UserDataSource) {
    userDataSource.linkExistingChild()
}
