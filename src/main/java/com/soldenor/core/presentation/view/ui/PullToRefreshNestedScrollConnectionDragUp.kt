package com.soldenor.core.presentation.view.ui

import kotlinx.coroutines.CoroutineScope

/** Moves the refresh indicator by [delta] without scaling. */
internal fun PullToRefreshNestedScrollConnection.dragUpBlock(delta: Float): suspend CoroutineScope.() -> Unit = {
    val animatable = state.progressAnimatable
    animatable.snapTo(animatable.value + delta)
}
