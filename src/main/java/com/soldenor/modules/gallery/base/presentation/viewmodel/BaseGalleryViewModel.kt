package com.soldenor.modules.gallery.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectStateToObservableResource
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import repository.GalleryRepository

open class BaseGalleryViewModel(
    private val repository: GalleryRepository
) : BaseViewModel() {

     val isLoading = MutableState(false)
     val isDownloading = MutableState(false)

     private val downloadMessage = MutableSharedFlow<String>()

    fun downloadImages(images: List<String>) {
        viewModelScope.launch(
            Dispatchers.IO
        ) {
            // Each path gets its own flow, so every download result is emitted separately. An
            // empty list launches the coroutine but downloads nothing.
            images.forEach { path ->
                flow {
                    emit(repository.downloadImage(path))
                }.loadOnce()
            }
        }
    }


    /**
     * The single download the full-screen viewers (image preview, video pager) start: loading while
     * it runs, then true once the file is saved, or the error. resetDownloadState clears it.
     */
    val downloadState = MutableState(false)

    fun downloadImage(image: ImageUIModel) = download(image.imageUrl)

    fun downloadMedia(media: VideoPlayerUIModel) = download(media.url)

    fun resetDownloadState() = downloadState.assignData(false)

    private fun download(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            downloadState.collectStateToObservableResource { repository.downloadImage(path) }
        }
    }

    fun deleteChildImages(childID: String, images:ArrayList<String>) {
        // No dispatcher is passed, so this runs on viewModelScope's default Main dispatcher,
        // unlike downloadImages, which uses IO.
        viewModelScope.launch {
            flow {
                emit(repository.deleteChildImages(childID, images))
            }.loadOnce()
        }
    }


    fun deleteImages(albumID: String, images:ArrayList<String>) {
        viewModelScope.launch {
            flow {
                emit(repository.deleteImages(albumID, images))
            }.loadOnce()
        }
    }
}

/** The name the view models, screens and Koin modules use for this class. */
typealias GalleryBaseViewModel = BaseGalleryViewModel
