/*
 * Turns the scroll state's isAtBottom snapshot value into booleans emitted into the calling flow,
 * but only when the value changes. The collection keeps running until it is cancelled.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import scroll.ScrollPositionState

private suspend fun FlowCollector<Boolean>.observeIsAtBottom(scrollState: ScrollPositionState) {
    snapshotFlow { scrollState.isAtBottom }
        .distinctUntilChanged()
        .collect { isAtBottom -> emit(isAtBottom) }
}
