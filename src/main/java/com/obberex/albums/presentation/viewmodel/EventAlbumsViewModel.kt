/*
 * Keeps the album drafts for one event, loaded through the shared fetch helper. The list reloads
 * with a refresh whenever the global album change stream emits.
 */
package com.obberex.albums.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.albums.data.repository.AlbumRepository
import com.obberex.base.ui.state.MutableListState
import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.fetch
import com.obberex.core.extensions.isRefresh
import draft.AlbumDraft
import events.AlbumEvents
import kotlinx.coroutines.launch
import mapper.toUiModel

class EventAlbumsViewModel(
    private val repository: AlbumRepository,
    private val eventId: String,
) : ViewModel() {

    /**
     * Filled by fetch in loadAlbums according to the loading type.
     */
    val albums = MutableListState<AlbumDraft>()

    init {
        viewModelScope.launch {
            // Album changes made elsewhere refresh this list
            AlbumEvents.changes.collect {
                // Every emission triggers a refresh, whatever the event carries.
                loadAlbums(LoadingType.REFRESH)
            }
        }
    }

    /**
     * Each call starts its own coroutine. The type decides the refresh flag sent to the repository
     * and is also passed on to fetch.
     */
    fun loadAlbums(type: LoadingType) {
        viewModelScope.launch {
            fetch(
                call = {
                    repository.getAlbums(type.isRefresh(), null, null, eventId)
                        .map { it.toUiModel() }
                },
                items = albums,
                type = type,
            )
        }
    }
}
