package com.soldenor.modules.gallery.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.gallery.model.SectionUIModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.DateCategory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.AppLogger

/*
 * Request helpers of GalleryViewModel: each loads one list through GalleryRepository into the
 * view model's list states (galleries, albums, images).
 */

/** Asks for the next page of galleries (the screen calls this when the list end is reached). */
fun GalleryViewModel.onNextPage() {
    viewModelScope.launch { events.emit(Unit) }
}

/** Each next-page request loads one more galleries page while the repository says more remain. */
internal suspend fun GalleryViewModel.observeOnNextPage() {
    events.collect {
        if (galleryRepository.galleryHasNext.value) {
            filter.isFirstPage = false
            requestGalleriesAsync(false)
        }
    }
}

/** isRefreshing follows whether the child images have a next page (requestChildImages reads it). */
internal suspend fun GalleryViewModel.observeOnImagesNextPage() {
    galleryRepository.childHasNext.collect { isRefreshing.value = it }
}

internal suspend fun GalleryViewModel.requestGalleriesAsync(isFirstPage: Boolean) {
    galleries.collectSections(isFirstPage) { galleryRepository.requestGalleries(filter) }
}

/** Reloads the first page with the current search query, over what is shown. */
internal suspend fun GalleryViewModel.requestGalleriesRefreshAsync() {
    filter.isFirstPage = true
    filter.searchQuery = searchQuery.value.ifEmpty { null }
    galleries.collectSections(isFirstPage = true, isForced = true) {
        galleryRepository.requestGalleries(filter)
    }
}

/** One album's images; they replace the list. */
internal suspend fun GalleryViewModel.requestGalleryAsync(galleryID: String, isFirstPage: Boolean) {
    images.setLoading(true)
    try {
        images.showData(galleryRepository.requestGallery(galleryID, isFirstPage), true)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        images.showError(e, true)
    }
}

/** An event's albums, shown as one section. */
internal suspend fun GalleryViewModel.requestEventGalleriesAsync(eventID: String) {
    albums.setLoading(true)
    try {
        val list = galleryRepository.requestEventGallery(eventID)
        if (list.isEmpty()) {
            albums.showData(emptyList(), true)
            albums.showError(CustomException(null, CustomException.Kind.NOT_FOUND), false)
        } else {
            albums.showData(listOf(SectionUIModel(DateCategory.OLDER, "", list)), true)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        albums.showError(e, true)
    }
}

/**
 * A child's images, page by page: a first page replaces the list, a later page is appended.
 * date is the date filter the server takes (empty for all).
 */
internal suspend fun GalleryViewModel.requestChildImagesAsync(
    studentID: String,
    date: String?,
    isFirstPage: Boolean,
) {
    images.setLoading(isFirstPage, !isFirstPage)
    try {
        val list = galleryRepository.requestChildImages(studentID, date.orEmpty(), isFirstPage)
        AppLogger.log(AppLogger.logger, "AppDebug: requestChildImagesAsync ${list.size}")
        if (isFirstPage && list.isEmpty()) {
            images.showData(emptyList(), true)
            images.showError(CustomException(null, CustomException.Kind.NOT_FOUND), false)
            return
        }
        images.showData(list, isFirstPage)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        images.showError(e, true)
    }
}
