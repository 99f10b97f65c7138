/*
 * Opens the quick-check spotlight right away, without the counter check or 800ms delay that
 * runQuickCheckSpotlight applies.
 */
package com.soldenor.modules.attendance.teacher.presentation.screen

import com.obberex.core.ui.components.spotlight.SpotlightController

/**
 * Opens the quick-check spotlight.
 */
internal suspend fun showQuickCheckSpotlight(spotlight: SpotlightController) {
    spotlight.showSpotlight()
}
