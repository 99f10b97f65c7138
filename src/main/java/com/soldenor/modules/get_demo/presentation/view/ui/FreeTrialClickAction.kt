/*
 * Click handler that logs a free-trial analytics event first, then passes its stored selected flag
 * to onSelected.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import analytics.AnalyticsLogger

private class FreeTrialClickAction(
    private val onSelected: (Boolean) -> Unit,
    private val selected: Boolean
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent("request free trial")
        onSelected(selected)
    }
}
