/*
 * Pushes each value from GlobalStateHolder's state flow into the given UI state.
 */
package com.obberex.albums.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import state.GlobalStateHolder

@Composable
internal fun collectAlbumDetailsState(
    ui : MutableState<AlbumDetailsUiState>
) {
    // Keyed on Unit, so collection starts once and recompositions do not restart it.
    LaunchedEffect(Unit) {
        GlobalStateHolder.stateFlow.collect {
            ui.value = it
        }
    }
}
