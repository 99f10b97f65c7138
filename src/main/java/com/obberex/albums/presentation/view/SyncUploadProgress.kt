/*
 * Copies a successful upload's results into the caller's states, then returns the ViewModel,
 * upload cache and album draft to their starting values for the next album.
 */
package com.obberex.albums.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.obberex.albums.domain.entity.AlbumTargetType
import com.obberex.albums.presentation.viewmodel.CreateAlbumViewModel
import result.ResultIdle
import result.ResultState
import result.ResultSuccess
import upload.UploadCache
import util.AlbumDraft

/**
 * When [uploadProgress] holds a success, copies the draft title and the upload's details
 * into the local states and resets the ViewModel's upload and selection state.
 */
internal suspend fun syncUploadProgress(
    viewModel: CreateAlbumViewModel,
    uploadProgress: State<ResultState>,
    draftTitle: State<String>,
    title: MutableState<String>,
    description: MutableState<String>,
    width: MutableState<Int?>,
    height: MutableState<Int?>,
    duration: MutableState<Int?>,
    uploaded: MutableState<Boolean>,
) {
    val state = uploadProgress.value
    // Only ResultSuccess triggers this; idle, error or any other state changes nothing.
    if (state is ResultSuccess) {
        title.value = draftTitle.value
        // A null description becomes an empty string, while width, height and duration keep null.
        description.value = state.description ?: ""
        width.value = state.width
        height.value = state.height
        duration.value = state.duration
        uploaded.value = true
        UploadCache.clear()
        viewModel.mediaItems.assignData(emptyList())
        viewModel.draftTitleFlow.value = ""
        // The reset returns the type to NURSERY with an empty selection, the same pairing
        // setTargetType enforces.
        viewModel.targetType.value = AlbumTargetType.NURSERY
        viewModel.selectedMedia.setItems(emptyList())
        viewModel.uploadState.value = ResultIdle
        viewModel.query = null
        AlbumDraft.reset()
    }
}
