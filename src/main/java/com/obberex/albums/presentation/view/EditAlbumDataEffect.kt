/*
 * Once the data state is first observed, clears the loading flag and sets the error flag when the
 * passed album data is EMPTY. Later changes to the state have no effect.
 */
package com.obberex.albums.presentation.view

import album.AlbumData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/** Watches the data state and updates the error and loading flags on the first emission. */
@Composable
internal fun EditAlbumDataEffect(
    dataState: MutableState<AlbumData?>,
    albumData: AlbumData,
    errorState: MutableState<Boolean>,
    loadingState: MutableState<Boolean?>,
) {
    // Keyed on the state object, not its value, so the effect restarts only if a different
    // MutableState is passed in.
    LaunchedEffect(dataState) {
        // snapshotFlow emits the current value right away, so this flag limits the update to one
        // run per effect launch. Later emissions are collected but ignored.
        var isFirst = true
        snapshotFlow { dataState.value }.collect { state ->
            if (isFirst) {
                isFirst = false
                if (albumData == AlbumData.EMPTY) {
                    errorState.value = true
                }
                loadingState.value = false
            }
        }
    }
}
