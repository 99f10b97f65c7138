/*
 * Sets the flag true after a 50 ms wait; a cancellation during the wait leaves it unset.
 */
package com.soldenor.modules.posts.presentation.view.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

public suspend fun showAfterDelay(
    animated: MutableState<Boolean>
) {
    delay(50L)
    animated.value = true
}
