package com.soldenor.modules.home.parent.presentation.viewmodel

import albums.toAlbumUI
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.lambdaIntoState
import com.soldenor.modules.home.parent.presentation.ParentHomeDataUI
import kotlinx.coroutines.launch
import mappers.toUI
import repo.ParentHomeRepo
import ui.toUI

class ParentHomeViewModel(private val repository: ParentHomeRepo) : BaseViewModel() {
    /**
     * Holds a default ParentHomeDataUI until a requested result is applied.
     */
    val homeDataState = MutableState(ParentHomeDataUI())

    fun requestHomeData() {
        // Launched in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            lambdaIntoState({
                // The posts list always starts empty, whatever getHomeData returns.
                val data = repository.getHomeData()
                // A mapped list is null when its source field is null; null or empty both become a
                // new empty list below.
                val recentAlbums = data.recentAlbums?.map { it.toAlbumUI() }
                val stories = data.stories?.map { it.toUI("") }
                val schools = data.schools?.map { it.toUI() }
                // Missing or empty lists become fresh empty mutable lists
                ParentHomeDataUI(
                    stories = if (stories.isNullOrEmpty()) ArrayList() else stories.toMutableList(),
                    schools = if (schools.isNullOrEmpty()) ArrayList() else schools.toMutableList(),
                    events = data.events.let { if (it.isNullOrEmpty()) ArrayList() else it.toMutableList() },
                    posts = ArrayList(),
                    lastReport = data.lastReport,
                    recentAlbums = if (recentAlbums.isNullOrEmpty()) ArrayList() else recentAlbums.toMutableList()
                )
            }, homeDataState)
        }
    }
}
