/*
 * Sends the list's scroll position to the view model as a pair: the last visible index and the
 * total item count. A new pair is sent only when either value changes.
 */
package com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.screen

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.soldenor.modules.childmediagallery.presentation.viewmodel.ChildMediaGalleryViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun observeMediaListScroll(
    lazyListState: LazyListState,
    viewModel: ChildMediaGalleryViewModel,
) {
    snapshotFlow {
        val layoutInfo = lazyListState.layoutInfo
        // An empty visible list reports index 0, which is the same value reported when only the
        // first item is visible.
        val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        val totalItems = layoutInfo.totalItemsCount
        Pair(lastVisible, totalItems)
    }
        .distinctUntilChanged()
        .collect { (last, total) ->
            viewModel.onScrollPositionChanged(last, total)
        }
}
