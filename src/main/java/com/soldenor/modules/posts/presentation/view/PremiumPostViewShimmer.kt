/*
 * Turns four flags on in order, 100 ms apart; cancelling during a delay leaves the later flags
 * unchanged.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun PremiumPostViewShimmer(s1: MutableState<Boolean>, s2: MutableState<Boolean>, s3: MutableState<Boolean>, s4: MutableState<Boolean>) {
    s1.value = true; delay(100); s2.value = true; delay(100); s3.value = true; delay(100); s4.value = true
}
