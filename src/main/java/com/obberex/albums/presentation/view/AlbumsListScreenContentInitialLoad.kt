package com.obberex.albums.presentation.view

import com.obberex.albums.presentation.viewmodel.AlbumsListViewModel
import com.obberex.core.extensions.LoadingType

/** Starts the initial load of the albums list. */
internal class AlbumsListScreenContentInitialLoad(
    private val viewModel: AlbumsListViewModel
) {
    operator fun invoke() {
        // Not suspending, so it can run outside a coroutine.
        viewModel.load(LoadingType.INITIAL)
    }
}
