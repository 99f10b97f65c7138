package com.soldenor.modules.gallery.presentation.viewmodel

import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.presentation.param.GalleryParam
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import logging.AppLogger

/*
 * Request helpers of TeacherGalleryViewModel: creating an album and uploading its media.
 */

/** Largest total size of the images sent in one request (bytes). */
internal const val GALLERY_CHUNK_SIZE = 10 * 1024 * 1024

/** A picture picked on another screen (the repository's selectedImage) joins the pending media. */
internal suspend fun TeacherGalleryViewModel.observeSelectedImage() {
    galleryRepository.selectedImage.collect { picked ->
        if (picked != null && picked.url.isNotEmpty() && mediaItems.value.none { it.url == picked.url }) {
            mediaItems.value = mediaItems.value + picked.copy(status = ImageStatus.Gallery)
        }
    }
}

/** Creates the album, then uploads the selected media into it. */
internal suspend fun TeacherGalleryViewModel.addGallery(param: GalleryParam, selectedItems: List<MediaUploadModel>) {
    galleryState.setLoading()
    try {
        val gallery = galleryRepository.addGallery(param)
        albumId.value = gallery.id
        albumTitle.value = gallery.title
        galleryState.showData(gallery)
        AppLogger.log("AppDebug: addGallery ${gallery.id} with ${selectedItems.size} items")
        startUpload(gallery.id)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        galleryState.showError(e, true)
    }
}

/**
 * Videos are uploaded by the video uploader (VideoUploadViewModel), not here: they are marked as
 * loading, then the images go on.
 */
internal suspend fun TeacherGalleryViewModel.startUploadVideo(albumID: String, videos: List<MediaUploadModel>) {
    mediaItems.value = mediaItems.value.map { if (it in videos) it.copy(status = ImageStatus.Loading) else it }
    startUpload(albumID)
}

/**
 * Uploads the images in chunks of at most GALLERY_CHUNK_SIZE bytes, one request a chunk; each
 * chunk's items end Uploaded or Failed (a failed chunk is retried by the next startUpload).
 * uploadRef holds the chunk being sent.
 */
internal suspend fun TeacherGalleryViewModel.uploadImagesChunks(
    images: List<MediaUploadModel>,
    uploadRef: Ref.ObjectRef<Any?>,
    albumID: String,
) {
    try {
        val chunks = createImageChunks(ArrayList(images), GALLERY_CHUNK_SIZE)
        chunks.forEach { chunk ->
            uploadRef.element = chunk
            setStatus(chunk, ImageStatus.Loading)
            val status = try {
                galleryRepository.uploadChunkImages(albumID, chunk)
                ImageStatus.Uploaded
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.log("AppDebug: upload chunk failed $e")
                errorState.showError(e, true)
                ImageStatus.Failed
            }
            setStatus(chunk.map { it.copy(status = ImageStatus.Loading) }, status)
        }
        if (mediaItems.value.none { it.status == ImageStatus.Failed }) galleryState.assignSuccess(true)
    } finally {
        uploadRef.element = null
        isUploading = false
    }
}

private fun TeacherGalleryViewModel.setStatus(items: List<MediaUploadModel>, status: ImageStatus) {
    mediaItems.value = mediaItems.value.map { if (it in items) it.copy(status = status) else it }
}
