/*
 * Holds the gallery screens' list state (date sections of galleries and albums, and a flat list of
 * images) and starts loads into it on viewModelScope through suspend functions such as
 * requestGalleriesAsync. Gallery requests go through a mutable filter: requestGalleries edits it
 * only when something changed and skips the load otherwise, while requestGalleriesRefresh replaces
 * it and always reloads. The init block launches observeOnNextPage, observeOnImagesNextPage and
 * the search watcher, so they run for as long as viewModelScope lives. Image selection lives in
 * the ImageUIModel items themselves and changes by republishing the whole list.
 */
package com.soldenor.modules.gallery.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.gallery.model.SectionUIModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.gallery.base.presentation.viewmodel.GalleryBaseViewModel
import com.soldenor.modules.user.data.source.UserDataStore
import app.serialization.GalleryFilter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import logging.AppLogger
import repository.GalleryRepository

class GalleryViewModel(
    internal val galleryRepository: GalleryRepository,
    private val userDataSource: UserDataStore,
) : GalleryBaseViewModel(galleryRepository) {
    val galleries = MutableListState<SectionUIModel>(mutableListOf())
    val albums = MutableListState<SectionUIModel>(mutableListOf())
    internal val events = MutableSharedFlow<Unit>()
    val images = MutableListState<ImageUIModel>(mutableListOf())
    /**
     * Gates loads of later image pages in requestChildImages: they start only while this is true.
     */
    internal val isRefreshing = MutableStateFlow(false)

    internal var filter = GalleryFilter(null, null, null, null, null, false)
    internal val searchQuery = MutableStateFlow("")
    /**
     * Records the page flag of the last image load that passed the gate in requestChildImages.
     */
    private var isFirstPage = true

    init {
        viewModelScope.launch { observeOnNextPage() }
        viewModelScope.launch { observeOnImagesNextPage() }
        observeOnSearch()
    }

    fun observeOnSearch() {
        viewModelScope.launch {
            // drop(1) skips the value a StateFlow hands to a new collector at once, so only later
            // edits trigger a refresh; collectLatest cancels a refresh still running when the
            // query changes again.
            searchQuery.drop(1).collectLatest {
                requestGalleriesRefreshAsync()
            }
        }
    }

    fun requestChildImages(
        studentID: String,
        date: String?,
        isFirstPage: Boolean,
        isForced: Boolean,
    ) {
        AppLogger.log(
            AppLogger.logger,
            "AppDebug: requestChildImages $studentID $date isFirstPage =$isFirstPage isForced = $isForced ",
        )
        // && binds tighter than ||, so a load starts for a first page while no images are loaded,
        // for a later page while isRefreshing is true, or whenever isForced is set; e.g. a
        // first-page call with images already shown and isForced false does nothing.
        if (isFirstPage && images.data.isEmpty() || !isFirstPage && isRefreshing.value || isForced) {
            // Qualified to reach the property, since the parameter of the same name shadows it.
            this@GalleryViewModel.isFirstPage = isFirstPage
            viewModelScope.launch { requestChildImagesAsync(studentID, date, isFirstPage) }
        }
    }

    internal fun requestEventGalleries(eventID: String) {
        viewModelScope.launch {
            requestEventGalleriesAsync(eventID)
        }
    }

    fun requestGallery(
        galleryID: String,
        isFirstPage: Boolean,
    ) {
        // On a first page, clears images first so the previous gallery's images are not shown while loading.
        if (isFirstPage) images.showData(emptyList(), true)
        viewModelScope.launch {
            requestGalleryAsync(galleryID, isFirstPage)
        }
    }

    fun requestGalleries(
        isFirstPage: Boolean,
        galleryType: String? = null,
        galleryId: String? = null,
        lastNurseryId: String?,
        teacherId: String? = null,
    ) {
        // isChanged is false only for a first-page call while galleries are loaded, every argument
        // equals the filter and the filter has no search query; e.g. repeating a first-page call
        // with the same type and ids after a load fetches nothing, while any later-page call
        // always fetches.
        val isChanged =
            !(
                isFirstPage &&
                    (!isFirstPage || galleries.data.isNotEmpty()) &&
                    galleryType == filter.galleryType &&
                    galleryId == filter.galleryId &&
                    filter.lastNurseryId == lastNurseryId &&
                    filter.teacherId == teacherId &&
                    filter.searchQuery == null
            )

        // A skipped request leaves the filter untouched; the log below prints it either way.
        if (isChanged) filter.apply {
            this.isFirstPage = isFirstPage
            this.galleryType = galleryType
            this.galleryId = galleryId
            this.lastNurseryId = lastNurseryId
            this.teacherId = teacherId
            this.searchQuery = null
        }

        AppLogger.log(
            AppLogger.logger,
            "AppDebug galleriesRequest: ${isChanged} " +
                " galleryType: ${galleryType}" +
                " galleryID: ${galleryId}" +
                " lastNurseryID: ${lastNurseryId}" +
                " teacherID: ${teacherId}" +
                ", isFirstPage: ${isFirstPage}" +
                " \n param: ${filter}",
        )
        if (isChanged) {
            viewModelScope.launch { requestGalleriesAsync(isFirstPage) }
        }
    }

    fun requestGalleriesRefresh(
        galleryType: String? = null,
        galleryId: String? = null,
        lastNurseryId: String?,
        teacherId: String? = null,
    ) {
        // Unlike requestGalleries, builds a fresh filter and launches a refresh with no check for
        // changes.
        filter = GalleryFilter(
            galleryType,
            galleryId,
            lastNurseryId,
            teacherId,
            null,
            true,
        )
        viewModelScope.launch {
            requestGalleriesRefreshAsync()
        }
    }

    fun deselectAllImages() {
        // Every item is rebuilt with isSelected false and published in one showData call.
        images.showData(images.data.map { it.copy(isSelected = false) }, true)
    }

    fun toggleImageSelection(uiModel: ImageUIModel) {
        // Only items whose id matches are flipped; with no match the same contents are
        // republished.
        val updated = images.data.map {
            if (it.id == uiModel.id) it.copy(isSelected = !it.isSelected)
            else it
        }
        images.showData(updated, true)
    }
}
