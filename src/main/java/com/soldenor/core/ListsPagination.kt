/*
 * Turns a Compose boolean state into callbacks fired on its rising edges; both functions run the
 * same pipeline.
 */
package com.soldenor.core

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

// Calls onBottomReached each time the observed state turns true.
private suspend fun observeBottomReachedFirst(listState: State<Boolean>, onBottomReached: () -> Unit) {
    // distinctUntilChanged keeps a value that stays true from firing again, and collect suspends
    // until the caller's coroutine is cancelled.
    snapshotFlow { listState.value }
        .distinctUntilChanged()
        .filter { it }
        .collect { onBottomReached() }
}

private suspend fun observeBottomReachedSecond(listState: State<Boolean>, onBottomReached: () -> Unit) {
    snapshotFlow { listState.value }
        .distinctUntilChanged()
        .filter { it }
        .collect { onBottomReached() }
}
