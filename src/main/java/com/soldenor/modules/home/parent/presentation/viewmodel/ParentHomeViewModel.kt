/*
 * Fetches parent home data from the repository on the view model's coroutine scope and publishes
 * it through one state holder. Each request sets loading first, then shows either mapped UI data
 * or an error. Stories, schools and albums pass through their UI mappers, while events and the
 * last report are copied over as they are.
 */
package com.soldenor.modules.home.parent.presentation.viewmodel

import mapper.toGalleryUIModel
import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.home.parent.presentation.ParentHomeDataUI
import kotlinx.coroutines.launch
import com.soldenor.modules.community.presentation.mapper.CommunityUiMapper
import mapper.StoryUiMapper
import parenthome.ParentHomeRepository

class ParentHomeViewModel(private val repository: ParentHomeRepository) : BaseViewModel() {
    /**
     * Starts from a default ParentHomeDataUI until a request finishes.
     */
    val homeDataState = MutableState(ParentHomeDataUI())

    fun requestHomeData() {
        // Each call launches a new coroutine, so overlapping calls can each publish their own
        // result.
        viewModelScope.launch {
            homeDataState.setLoading()
            try {
                val data = repository.getHomeData()
                // A null list from the repository stays null after mapping, and the checks below
                // then turn it into an empty list.
                val recentAlbums = data.recentAlbums?.map { it.toGalleryUIModel() }
                val stories = data.stories?.map { StoryUiMapper.toStoryUIModel(it, "") }
                val schools = data.schools?.map { CommunityUiMapper.toUiModel(it) }
                // Missing or empty lists become fresh empty mutable lists
                homeDataState.showData(ParentHomeDataUI(
                    stories = if (stories.isNullOrEmpty()) ArrayList() else stories.toMutableList(),
                    nurseries = if (schools.isNullOrEmpty()) ArrayList() else schools.toMutableList(),
                    events = data.events.let { if (it.isNullOrEmpty()) ArrayList() else it.toMutableList() },
                    lastReport = data.lastReport,
                    recentAlbums = if (recentAlbums.isNullOrEmpty()) ArrayList() else recentAlbums.toMutableList()
                ))
            } catch (e: Throwable) {
                // Because Throwable is caught, a failure in the repository call or in any mapper
                // ends in this error state.
                homeDataState.showError(e, false)
            }
        }
    }
}
