package com.soldenor.modules.childmediagallery.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.collectListToObservableResource

/**
 * The same loadingType sets loadPage's refresh flag and tells the collector how to apply the page.
 */
internal suspend fun loadMedia(viewModel: ChildMediaGalleryViewModel, loadingType: LoadingType, query: String) {
    // Loads a page into the list state; results and errors go to the given handlers
    collectListToObservableResource(
        { loadPage(viewModel, query, loadingType) },
        viewModel.listState,
        PageResultHandler(viewModel),
        { logPaginationError(it) },
        loadingType,
    )
}
