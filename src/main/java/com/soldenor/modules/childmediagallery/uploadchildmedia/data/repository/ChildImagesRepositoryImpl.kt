/*
 * Uploads a child's media. Images are read as bytes from each model's data and sent together under
 * the child id. On success the result is the models' own urls, not anything returned by the
 * server. Videos are wrapped in an upload model tagged as child media, then passed through the
 * uploader's prepare step and its upload step.
 */
package com.soldenor.modules.childmediagallery.uploadchildmedia.data.repository

import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.posts.data.source.upload_source.MediaFileUtils
import com.soldenor.modules.posts.data.source.upload_source.VideoUploadRepImp
import com.soldenor.modules.reports.add_report.data.source.ImagesDS
import confirmupload.VideoUploadModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collect
import logging.AppLogger
import uploads.AddImagesRepository

/**
 * Children's photos: images go to api/children/{id}/image in one multipart request; videos go
 * through the video uploader, which links them to the child (referID) once uploaded.
 */
class ChildImagesRepositoryImpl(
    private val imagesSource: ImagesDS,
    private val videoUploader: VideoUploadRepImp,
) : AddImagesRepository {

    /**
     * Returns null instead of throwing on any failure, so callers must treat null as a failed
     * upload.
     */
    override suspend fun uploadImages(images: List<MediaUploadModel>, childId: String): List<String>? =
        try {
            imagesSource.uploadImages(childId, images.map { MediaFileUtils.readImageAsBytes(it.data) })
            images.map { it.url }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; only other exceptions are
            // logged and turned into null.
            throw e
        } catch (e: Exception) {
            AppLogger.log(AppLogger.logger, "AppDebug: child images upload failed $e")
            null
        }

    override suspend fun uploadVideo(video: MediaUploadModel) {
        // The original path is data when that is a String, else the url; a missing id becomes an
        // empty referID.
        val model = VideoUploadModel(
            originalPath = video.data as? String ?: video.url,
            referID = video.id.orEmpty(),
            data = video.data,
            mediaSource = MediaSourceType.CHILD,
            mediaUploadModel = video,
        )
        // Each prepared param starts its own upload, and collect() suspends until that upload flow
        // completes, so this returns only after the uploads end.
        videoUploader.prepareVideoUploadModel(model).collect { param ->
            videoUploader.startUpload(param).collect()
        }
    }
}
