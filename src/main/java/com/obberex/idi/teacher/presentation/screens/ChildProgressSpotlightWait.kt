/*
 * Starts the spotlight tour directly, without the empty or completed checks.
 */
package com.obberex.idi.teacher.presentation.screens

import com.obberex.core.ui.components.spotlight.SpotlightController

internal suspend fun childProgressSpotlightWait(controller: SpotlightController) = controller.start()
