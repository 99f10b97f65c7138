package com.obberex.albums.presentation.view

import com.obberex.albums.domain.entity.AlbumTargetType
import com.obberex.albums.presentation.viewmodel.CreateAlbumViewModel

/**
 * Switches the target album type; switching to NURSERY also clears the media selection.
 */
internal fun setTargetType(viewModel: CreateAlbumViewModel, type: AlbumTargetType) {
    viewModel.targetType.value = type
    // The type is written even when unchanged; only NURSERY clears the selection, while EVENT
    // keeps it.
    if (type == AlbumTargetType.NURSERY) {
        viewModel.selectedMedia.setItems(emptyList())
    }
}
