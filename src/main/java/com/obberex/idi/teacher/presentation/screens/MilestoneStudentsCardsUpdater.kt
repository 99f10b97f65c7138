/*
 * Suspends until the spotlight controller reports that its tour was dismissed.
 */
package com.obberex.idi.teacher.presentation.screens

import com.obberex.core.ui.components.spotlight.SpotlightController

internal suspend fun milestoneStudentsCardsUpdater(spotlightController: SpotlightController) {
    spotlightController.waitForDismiss()
}
