/*
 * Drives pagination for a lazy grid from its Compose scroll state. A snapshot lambda reads values
 * from the grid state. Conflation keeps only the latest value when collection is slow, and
 * consecutive duplicates are dropped. Each remaining value goes to a filtering collector that
 * wraps the bottom-reached handler.
 */
package com.obberex.core.extensions

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import gridlambdas.LazyGridSnapshotLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import paginglambdas.OnBottomReachedBlock
import paginglambdas.OnBottomReachedFilter

internal class LazyGridOnBottomReached(
    private val lazyGridState: LazyGridState,
    private val loadingState: MutableState<Boolean>,
    private val hasMoreState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Never returns normally, because a snapshot flow does not complete on its own; only
     * cancelling the launching coroutine stops it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The pagination collector only receives values that pass the filtering collector.
        snapshotFlow(LazyGridSnapshotLambda(this.lazyGridState, 18)).conflate().distinctUntilChanged()
            .collect(OnBottomReachedFilter(OnBottomReachedBlock(1, this.loadingState, this.hasMoreState), 5))
    }
}
