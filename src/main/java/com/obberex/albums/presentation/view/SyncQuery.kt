package com.obberex.albums.presentation.view

import com.obberex.albums.domain.entity.AlbumTargetType
import com.obberex.albums.presentation.viewmodel.CreateAlbumViewModel

/**
 * Stores a changed [query] in the ViewModel; a non-null query switches the target type
 * to EVENT and clears the media selection.
 */
internal suspend fun syncQuery(viewModel: CreateAlbumViewModel, query: String?) {
    // Only a changed query acts, so repeating the same value keeps the current target type and
    // selection.
    if (viewModel.query != query) {
        viewModel.query = query
        // A null query is stored but leaves the target type and selection as they are.
        if (query != null) {
            viewModel.targetType.value = AlbumTargetType.EVENT
            viewModel.selectedMedia.setItems(emptyList())
        }
    }
}
