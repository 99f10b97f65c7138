/*
 * Asks the view model for the next page of memories as a load-more request, gated by the caller's
 * flag.
 */
package com.soldenor.modules.childmemoriesunified.presentation.screen

import androidx.compose.runtime.State
import com.obberex.core.extensions.LoadingType
import com.soldenor.modules.childmemoriesunified.presentation.viewmodel.ChildMemoriesUnifiedViewModel

private suspend fun loadMoreIfNeeded(
    viewModel: ChildMemoriesUnifiedViewModel,
    canLoadMore: State<Boolean>,
) {
    if (!canLoadMore.value) return
    // A null token means there is no further page, so nothing is requested.
    val nextPageToken = viewModel.nextPageToken ?: return
    viewModel.load(nextPageToken, LoadingType.LOAD_MORE)
}
