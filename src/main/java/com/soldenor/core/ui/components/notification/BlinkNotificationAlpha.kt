/*
 * Flashes the alpha holder to fully opaque for 50 ms, then sets it to fully transparent.
 */
package com.soldenor.core.ui.components.notification

import kotlinx.coroutines.delay
import state.FloatStateHolder

private suspend fun blinkNotificationAlpha(alpha: FloatStateHolder) {
    alpha.updateValue(1f)
    delay(50)
    alpha.updateValue(0f)
}
