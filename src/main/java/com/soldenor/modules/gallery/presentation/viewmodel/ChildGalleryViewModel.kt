/*
 * Holds state for a child image gallery screen: an events list, a loading flag and a next-page
 * flag. The next-page flag is kept in step with the repository for the whole life of the view
 * model.
 */
package com.soldenor.modules.gallery.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import repository.GalleryRepository

class ChildGalleryViewModel(private val galleryRepository: GalleryRepository) : BaseViewModel() {

    private val _events = MutableState(emptyList<Any>())

    private val _isLoading = MutableState(false)

    private val _hasNextPage = MutableStateFlow(false)

    init {
        // Mirror the repository's "child images have a next page" flag into this view model
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it stops when the view model is cleared;
            // collectLatest cancels an unfinished emit when a newer value arrives.
            galleryRepository.childHasNext.collectLatest {
                _hasNextPage.emit(it)
            }
        }
    }
}
