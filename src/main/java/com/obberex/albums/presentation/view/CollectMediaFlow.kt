package com.obberex.albums.presentation.view

import androidx.compose.runtime.MutableState
import collector.MediaFlowCollector
import com.obberex.albums.presentation.viewmodel.CreateAlbumViewModel
import permission.PermissionRequester
import picker.MediaPickerLauncher

/**
 * Collects the ViewModel's media events with a collector built from the picker launcher,
 * the permission requester and the title states.
 */
internal suspend fun collectMediaFlow(
    viewModel: CreateAlbumViewModel,
    mediaSource: MediaPickerLauncher,
    mediaCollector: PermissionRequester,
    draftTitle: MutableState<String>,
    title: MutableState<String>,
) {
    // collect suspends until the flow completes or the coroutine is cancelled, so this call does
    // not return before then.
    viewModel.mediaEvents.flow.collect(MediaFlowCollector(mediaSource, mediaCollector, draftTitle, title, 1))
}
