/*
 * Turns view model events into navigation. NavigateToAlbumDetail opens the selected album as
 * PRIVATE. NavigateBack records a CreateAlbum event through the analytics object and then goes
 * back.
 */
package com.obberex.albums.presentation.view

import album.AlbumData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.obberex.albums.presentation.viewmodel.EditAlbumViewModel
import media.MediaPickerLauncher
import permission.PermissionRequester

/** Collects view model events and handles navigation. */
@Composable
internal fun EditAlbumEventsEffect(
    viewModel: EditAlbumViewModel,
    navigator: MediaPickerLauncher,
    analytics: PermissionRequester,
    selectedAlbumState: MutableState<AlbumData?>,
    savingState: MutableState<Boolean>,
) {
    // Collection lasts while this composable stays in composition and restarts only when a
    // different events object is passed in.
    LaunchedEffect(viewModel.events) {
        viewModel.events.flow.collect { event ->
            when (event) {
                // Reads the selected album when the event arrives, so it must already be set
                // before the view model emits this event.
                EditAlbumNavigationEvents.NavigateToAlbumDetail -> {
                    navigator.navigateToAlbumDetail(
                        albumId = selectedAlbumState.value!!.id,
                        albumType = AlbumType.PRIVATE,
                        albumName = selectedAlbumState.value!!.name,
                    )
                }
                EditAlbumNavigationEvents.NavigateBack -> {
                    // The saving flag picks the label: true gives "create" and false gives "edit".
                    // Success is always reported as "success".
                    val eventAction = if (savingState.value) "create" else "edit"
                    analytics.track<Any?>(
                        CreateAlbum(analytics = analytics, eventAction = eventAction, success = "success")
                    )
                    navigator.navigateBack()
                }
            }
        }
    }
}
