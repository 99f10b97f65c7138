/*
 * Click handler that logs a switch-from-other-software analytics event first, then passes its
 * stored selected flag to onSelected.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import analytics.AnalyticsLogger

private class SwitchFromOtherSoftwareAction(
    private val onSelected: (Boolean) -> Unit,
    private val selected: Boolean
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent("switch from another software")
        onSelected(selected)
    }
}
