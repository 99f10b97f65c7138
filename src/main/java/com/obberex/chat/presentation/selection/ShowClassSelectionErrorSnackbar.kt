/*
 * Shows a long snackbar for the error held in the given UI state, if any; launching in the
 * caller's scope keeps this function non-suspending.
 */
package com.obberex.chat.presentation.selection

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.obberex.base.ui.state.BaseUIModel
import session.ChatSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uistate.ValueHolder

internal fun showClassSelectionErrorSnackbar(
    uiState: ValueHolder<out BaseUIModel<*>>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    strings: ChatSession,
) {
    uiState.value.error?.let { error ->
        scope.launch {
            snackbarHostState.showSnackbar(
                message = error.message ?: strings.defaultErrorMessage,
                duration = SnackbarDuration.Long,
            )
        }
    }
}
