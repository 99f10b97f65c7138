/*
 * A suspending block that requests focus through the held requester when it runs. It does not use
 * the coroutine scope it receives.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class RequestFocusOnLaunch(
    private val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
