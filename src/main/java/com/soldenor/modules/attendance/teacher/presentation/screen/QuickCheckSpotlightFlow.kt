package com.soldenor.modules.attendance.teacher.presentation.screen

import androidx.compose.runtime.MutableState
import com.obberex.core.ui.components.spotlight.SpotlightController
import com.soldenor.modules.user.data.source.UserDataSource
import kotlinx.coroutines.delay
import shared.FlagStore

/**
 * Drives the spotlight flow for the quick-check screen.
 *
 * Shows the purpose card while the `quick_check_purpose` counter is below 3,
 * then increments the counter. If the flag is already set it is only marked
 * as shown; otherwise the spotlight opens after an 800ms delay.
 */
internal suspend fun runQuickCheckSpotlight(
    checkEnabled: Boolean,
    userPrefs: UserDataSource,
    spotlight: SpotlightController,
    showState: MutableState<Boolean>
) {
    // When disabled, neither the counter nor the flag is touched.
    if (!checkEnabled) return

    // Read before the increment, so this call's own increment does not count toward the limit of
    // 3.
    val currentCount = userPrefs.getCounter("quick_check_purpose")
    showState.value = currentCount < 3
    userPrefs.incrementCounter("quick_check_purpose")

    val flagSet = userPrefs.isFlagSet("quick_check_purpose")
    if (flagSet) {
        FlagStore.markShown("quick_check_purpose")
        return
    }
    // If cancelled during this delay, the spotlight never opens.
    delay(800)
    spotlight.showSpotlight()
}
