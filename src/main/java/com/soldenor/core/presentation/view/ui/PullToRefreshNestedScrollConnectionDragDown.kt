package com.soldenor.core.presentation.view.ui

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/** Moves the refresh indicator by the vertical part of [available], scaled by [PullToRefreshNestedScrollConnection.scale]. */
internal fun PullToRefreshNestedScrollConnection.dragDownBlock(available: Offset): suspend CoroutineScope.() -> Unit = {
    val pullState = state
    val delta = available.y * scale
    val animatable = pullState.progressAnimatable
    animatable.snapTo(animatable.value + delta)
}
