/*
 * Loads an album when its id changes: it shows cached data if count is positive, and otherwise
 * fetches and then refreshes with initial loading.
 */
package com.obberex.albums.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.obberex.albums.presentation.viewmodel.AlbumDetailsViewModel
import com.obberex.core.extensions.LoadingType

@Composable
internal fun loadAlbumDetails(
    viewModel: AlbumDetailsViewModel,
    albumId: String,
    count: MutableState<Int>
) {
    // Restarts only when albumId changes, because count is read inside the effect and is not a
    // key.
    LaunchedEffect(albumId) {
        if (count.value > 0) {
            viewModel.showCached(albumId)
        } else {
            viewModel.fetchAlbum(albumId, LoadingType.INITIAL)
            viewModel.refreshAlbum(albumId, LoadingType.INITIAL)
        }
    }
}
