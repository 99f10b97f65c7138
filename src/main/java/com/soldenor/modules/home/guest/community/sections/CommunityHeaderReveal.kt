/*
 * Shows four header parts one after another, setting each flag true with 100 ms between them, so
 * the whole reveal takes about 300 ms.
 */
package com.soldenor.modules.home.guest.community.sections

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun revealCommunityHeader(
    titleVisible: MutableState<Boolean>,
    subtitleVisible: MutableState<Boolean>,
    statsVisible: MutableState<Boolean>,
    actionsVisible: MutableState<Boolean>
) {
    titleVisible.value = true
    delay(100)
    subtitleVisible.value = true
    delay(100)
    statsVisible.value = true
    delay(100)
    actionsVisible.value = true
}
