/*
 * Shows the given spotlight unconditionally, with no visibility, role or seen checks.
 */
package com.soldenor.modules.reports.presentation.view

import com.obberex.core.ui.components.spotlight.SpotlightController

internal suspend fun ReportsListRunSpotlightController(spotlightController: SpotlightController) {
    spotlightController.show()
}
