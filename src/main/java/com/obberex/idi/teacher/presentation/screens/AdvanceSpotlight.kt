/*
 * Starts the spotlight tour by calling the controller's start method.
 */
package com.obberex.idi.teacher.presentation.screens

import com.obberex.core.ui.components.spotlight.SpotlightController

private suspend fun advanceSpotlight(spotlightState: SpotlightController) {
    spotlightState.start()
}
