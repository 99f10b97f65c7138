/*
 * Starts the given spotlight at once, with no show-count check or delay.
 */
package com.obberex.albums.presentation.view

import com.obberex.core.ui.components.spotlight.SpotlightController

/**
 * Starts the spotlight.
 */
internal suspend fun startSpotlight(spotlight: SpotlightController) {
    spotlight.start()
}
