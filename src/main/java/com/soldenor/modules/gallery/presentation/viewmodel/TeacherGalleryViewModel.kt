/*
 * Holds a teacher gallery screen's state as observable flows and routes saving through one entry
 * point. addOrUpdateGallery checks the selected media first, then either validates and runs
 * GalleryAddAction for a new album or calls startUpload for an existing album id. startUpload
 * sends matching videos first and returns, and sends images in chunks only when no video
 * qualifies. isUploading and errorState's loading state gate the image path. init starts
 * observeSelectedImage for the ViewModel's lifetime.
 */
package com.soldenor.modules.gallery.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.gallery.data.model.GalleryResponse
import com.soldenor.modules.gallery.data.model.GalleryType
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.gallery.presentation.param.GalleryParam
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.user.data.source.UserDataStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import app.gallery.serializers.MediaUploadModel
import repository.GalleryRepository
import strings.StringResources

class TeacherGalleryViewModel(
    internal val galleryRepository: GalleryRepository,
    private val userDataSource: UserDataStore,
) : BaseViewModel() {

    val galleryState = MutableState(GalleryResponse("", "", 0, 0, "", null, null))
    val isRefreshing = MutableStateFlow(false)
    val albumType = MutableStateFlow(AlbumType.NURSERY)
    /**
     * Kept apart from galleryState: the empty-media error is shown here, while title and class
     * validation errors are shown on galleryState.
     */
    val errorState by lazy { MutableState(GalleryResponse("", "", 0, 0, "", null, null)) }
    val mediaItems = MutableStateFlow<List<MediaUploadModel>>(ArrayList())
    val selectedItems = MutableStateFlow<List<MediaUploadModel>>(ArrayList())
    val albumId = MutableStateFlow("")
    val albumTitle = MutableStateFlow("")

    /**
     * Edits a copy of the list and assigns it back, so collectors of mediaItems get a new list; an
     * index outside the list is ignored.
     */
    fun updateImageStatus(index: Int, status: ImageStatus) {
        viewModelScope.launch {
            val currentItems = mediaItems.value.toMutableList()
            if (index in currentItems.indices) {
                currentItems[index] = currentItems[index].copy(status = status)
                mediaItems.value = currentItems
            }
        }
    }

    fun addOrUpdateGallery(
        id: String?,
        param: GalleryParam?
    ) {
        AppLogger.log("AppDebug: addOuUpdateGallery id = $id,  param = $param")
        // Checked before the id, so both new-album and existing-album requests stop here when
        // nothing is selected.
        if (mediaItems.value.isEmpty()) {
            errorState.showError(
                CustomException(
                    StringResources.strings.noMediaSelected,
                    CustomException.Kind.LOCALE_ERROR
                ), true
            )
            return
        }
        if (id.isNullOrEmpty()) {
            val action = GalleryAddAction(
                galleryParam = param ?: return,
                viewModel = this
            )
            // Title is checked first. For example, an empty title with a class type and no
            // selectedID reports only emptyTitle.
            val message = when {
                param.title.isEmpty() -> StringResources.strings.emptyTitle
                param.selectedID == null && param.type == GalleryType.CLASS.type -> StringResources.strings.noClassSelected
                else -> null
            }
            if (message != null) {
                galleryState.showError(
                    CustomException(message, CustomException.Kind.LOCALE_ERROR),
                    true
                )
            }
            else action.invoke()
        } else {
            // A non-empty id is treated as an existing album, so no title or class validation
            // runs.
            startUpload(id)
        }
    }

    fun clearSelection() {
        albumTitle.value = ""  // This will reset it to empty string
        selectedItems.value = emptyList()
    }

    /**
     * Set true when an image upload launches; while true, further startUpload calls start no new
     * image upload.
     */
    var isUploading = false
    fun startUpload(
        albumID: String
    ) {
        // Videos with Failed or Gallery status are sent before any image, and this branch is not
        // gated by isUploading.
        val videos = mediaItems.value
            .filter { it.mediaType == MediaType.VIDEO && (it.status == ImageStatus.Failed || it.status == ImageStatus.Gallery) }

        if (videos.isNotEmpty()) {
            viewModelScope.launch {
                startUploadVideo(albumID, videos)
            }
            return
        }
        val images = mediaItems.value
            .filter { it.mediaType != MediaType.VIDEO }
            .filter { it.status == ImageStatus.Gallery || it.status == ImageStatus.Failed }
        val uploadRef = Ref.ObjectRef<Any?>()
        AppLogger.log("AppDebug StartUploading")
        if (!isUploading) {
            AppLogger.log("AppDebug StartUploading 2")
            // Image uploads are also skipped while errorState reports loading.
            if (images.isNotEmpty() && !errorState.isLoading()) {
                isUploading = true
                viewModelScope.launch {
                    uploadImagesChunks(images, uploadRef, albumID)
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            observeSelectedImage()
        }
    }


    fun updateUlbumType(type: AlbumType) {
        viewModelScope.launch {
            albumType.emit(type)
        }
    }
}
