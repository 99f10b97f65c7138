/*
 * Checks the link state once per call and shows the dialog only on success; no branch hides it
 * again.
 */
package com.soldenor.modules.parentlinking.presentation.view.screens

import androidx.compose.runtime.MutableState
import linking.LinkFailure
import linking.LinkState
import linking.LinkSuccess

internal suspend fun observeLinkState(
    state: MutableState<LinkState>,
    dialogVisible: MutableState<Boolean>,
) {
    when (state.value) {
        is LinkSuccess -> dialogVisible.value = true
        is LinkFailure -> {}
        else -> {}
    }
}
