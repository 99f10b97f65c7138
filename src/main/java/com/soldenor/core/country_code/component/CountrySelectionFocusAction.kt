/*
 * Requests focus on the given FocusRequester only when shouldRequestFocus is true, and leaves the
 * flag unchanged.
 */
package com.soldenor.core.country_code.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun focusIfRequested(focusRequester: FocusRequester, shouldRequestFocus: MutableState<Boolean>) {
    if (shouldRequestFocus.value) {
        focusRequester.requestFocus()
    }
}
