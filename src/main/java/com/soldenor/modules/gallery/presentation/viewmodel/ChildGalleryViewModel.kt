package com.soldenor.modules.gallery.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldenor.core.extensions.MutableState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import paging.GalleryPagingEvents

class ChildGalleryViewModel(private val pageEvents: GalleryPagingEvents) : BaseViewModel() {

    private val _events = MutableState(emptyList<Any>())

    private val _isLoading = MutableState(false)

    /**
     * Starts false, so no further page is assumed until the paging flow emits its first value.
     */
    private val _hasNextPage = MutableStateFlow(false)

    init {
        // Mirror the paging source's "has next page" flag into this view model
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it stops when this view model is cleared.
            pageEvents.hasNextPage.collectLatest {
                _hasNextPage.emit(it)
            }
        }
    }
}
