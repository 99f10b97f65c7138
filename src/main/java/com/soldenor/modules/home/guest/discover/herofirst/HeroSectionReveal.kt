/*
 * Makes the hero section visible after a 50 ms pause.
 */
package com.soldenor.modules.home.guest.discover.herofirst

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun revealHeroSection(
    visibleState: MutableState<Boolean>
) {
    delay(50)
    visibleState.value = true
}
