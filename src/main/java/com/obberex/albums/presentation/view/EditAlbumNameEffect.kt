package com.obberex.albums.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.obberex.albums.presentation.viewmodel.EditAlbumViewModel

/** Passes the album name to the view model. */
@Composable
internal fun EditAlbumNameEffect(viewModel: EditAlbumViewModel, albumName: String) {
    // Keyed on the name, so initialize runs again only when the name changes.
    LaunchedEffect(albumName) {
        viewModel.initialize(albumName)
    }
}
