/*
 * Only calls the controller's next, suspending as long as that call does.
 */
package com.obberex.core.ui.components.spotlight

private suspend fun SpotlightController.awaitCoachMarkOverlay() {
    next()
}
