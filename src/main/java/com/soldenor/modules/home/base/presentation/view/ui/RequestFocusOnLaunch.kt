package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.ui.focus.FocusRequester
import dq.z_2

internal class RequestFocusOnLaunch(
    private val focusRequester: FocusRequester
) : suspend (z_2) -> Unit {
    /**
     * Calls focusRequester once each time this block runs, whatever scope is passed.
     */
    override suspend fun invoke(scope: z_2) {
        focusRequester.b()
    }
}
