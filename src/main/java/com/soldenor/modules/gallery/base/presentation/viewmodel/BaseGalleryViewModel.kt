package com.soldenor.modules.gallery.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import kotlinx.coroutines.CancellationException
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

    /** The download the preview screens started: loading, its error, data true once saved. */
    val downloadState get() = isDownloading

    /** Saves the previewed image to the device gallery. */
    fun downloadImage(image: ImageUIModel) = downloadOne(image.imageUrl)

    /** Saves the previewed photo or video to the device gallery. */
    fun downloadMedia(media: VideoPlayerUIModel) = downloadOne(media.url)

    /** Clears a finished download so its message isn't shown again. */
    fun resetDownloadState() = isDownloading.assignData(false)

    private fun downloadOne(path: String) {
        viewModelScope.launch {
            isDownloading.setLoading()
            try {
                isDownloading.showData(repository.downloadImage(path))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                isDownloading.showError(e, false)
            }
        }
    }

    fun downloadImages(images: List<String>) {
        viewModelScope.launch(
            Dispatchers.IO
        ) {
            // Each path gets its own flow, so every download result is emitted separately. An
            // empty list launches the coroutine but downloads nothing.
            images.forEach { path ->
                flow {
                    emit(repository.downloadImage(path))
                }.loadOnce(isDownloading)
            }
        }
    }


    fun deleteChildImages(childID: String, images:ArrayList<String>) {
        // No dispatcher is passed, so this runs on viewModelScope's default Main dispatcher,
        // unlike downloadImages, which uses IO.
        viewModelScope.launch {
            flow {
                emit(repository.deleteChildImages(childID, images))
            }.loadOnce(isLoading)
        }
    }


    fun deleteImages(albumID: String, images:ArrayList<String>) {
        viewModelScope.launch {
            flow {
                emit(repository.deleteImages(albumID, images))
            }.loadOnce(isLoading)
        }
    }
}

/** The name the view models, screens and Koin modules use for this class. */
typealias GalleryBaseViewModel = BaseGalleryViewModel
