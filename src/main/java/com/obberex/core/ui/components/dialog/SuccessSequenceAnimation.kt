/*
 * Shows the circle, then the checkmark, then the text, at about 50, 350 and 750 ms after the call.
 */
package com.obberex.core.ui.components.dialog

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun animateSuccessSequence(
    circleVisible: MutableState<Boolean>,
    checkVisible: MutableState<Boolean>,
    textVisible: MutableState<Boolean>
) {
    delay(50)
    circleVisible.value = true
    delay(300)
    checkVisible.value = true
    delay(400)
    textVisible.value = true
}
