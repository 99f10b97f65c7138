/*
 * Fills two injected list states, the top albums and one child's media, by running repository
 * calls through loadInto inside viewModelScope, and also reports the memories section as visited.
 * The states are passed in from outside, so whoever created them reads the results from those same
 * objects. Each load runs in its own coroutine, and refresh starts both reloads together.
 * memoriesStats does not touch either state and only merges two count flows supplied by the
 * caller.
 */
package com.soldenor.modules.childmemoriesunified.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.albums.data.repository.AlbumRepository
import com.obberex.base.ui.state.MutableListState
import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.isRefresh
import com.obberex.core.extensions.loadInto
import com.soldenor.modules.childmediagallery.data.repository.ChildMediaRepository
import com.soldenor.modules.childmediagallery.domain.entity.MediaFilter
import com.soldenor.modules.discovery.nudge.NudgeManager
import com.soldenor.modules.user.data.source.UserDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import mappers.AlbumUiMapper
import stats.MemoriesStats

class ChildMemoriesUnifiedViewModel(
    private val albumRepository: AlbumRepository,
    private val mediaRepository: ChildMediaRepository,
    private val userDataSource: UserDataSource,
    private val albumsState: MutableListState<AlbumUiModel>,
    private val mediaState: MutableListState<ChildMediaUiModel>
) : ViewModel() {

    /** Reports the "memories" section to the [UserDataSource] and then to the [NudgeManager]. */
    fun loadData() {
        viewModelScope.launch {
            userDataSource.syncSection("memories")
            NudgeManager.markSeen("memories")
        }
    }

    /** Loads the first three albums into the albums state, clearing it first. */
    fun loadAlbums() {
        viewModelScope.launch {
            // The clearing refresh is always used here, whatever the caller wants, so albums never
            // load incrementally.
            albumsState.loadInto(LoadingType.REFRESH_WITH_CLEAR) {
                // take(3) is applied after the fetch, so only the first three returned albums are
                // mapped; an empty or shorter result passes through as is.
                albumRepository.fetchAlbums(true, null, null, null)
                    .take(3)
                    .map { AlbumUiMapper.toUiModel(it) }
            }
        }
    }

    /** Loads all media of the given child into the media state. */
    fun loadMedia(childId: String, loadingType: LoadingType) {
        viewModelScope.launch {
            // The same loadingType drives both the state update and the repository's isRefresh
            // flag, which keeps the two consistent.
            mediaState.loadInto(loadingType) {
                mediaRepository.getMedia(
                    childId = childId,
                    isRefresh = loadingType.isRefresh,
                    filter = MediaFilter.ALL
                )
            }
        }
    }

    /**
     * Combines the photo and video counts into [MemoriesStats].
     */
    fun memoriesStats(
        photoCountFlow: Flow<Int>,
        videoCountFlow: Flow<Int>
    ) = combine(photoCountFlow, videoCountFlow) { photos, videos ->
        MemoriesStats(videos, photos)
    }

    fun refresh(childId: String) {
        viewModelScope.launch {
            // Each call launches its own coroutine, so this one finishes right away and the albums
            // and media loads run concurrently in no set order.
            loadAlbums()
            loadMedia(childId, LoadingType.REFRESH)
        }
    }
}
