package com.obberex.albums.presentation.view

import com.obberex.albums.presentation.viewmodel.CreateAlbumViewModel

/**
 * Updates the album draft title in the ViewModel.
 */
internal fun setDraftTitle(viewModel: CreateAlbumViewModel, title: String) {
    // Stored as given, with no trimming or validation; an empty string is accepted.
    viewModel.draftTitleFlow.value = title
}
