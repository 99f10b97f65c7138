/*
 * Wraps a remote gallery source into the lists and paging flags that the gallery screens read.
 * Gallery lists and child images each keep their own page counter. Each request raises its
 * counter, rolls it back if the request fails, and emits through a MutableStateFlow whether more
 * pages remain. Item records become ImageUIModel, but album items and child images use opposite
 * URL fallback orders. Uploads, deletes and device saves hand off to the remote source, and saves
 * are written through the platform MediaStore.
 */
package com.soldenor.modules.gallery.data.source

import app.gallery.serializers.MediaUploadModel
import app.serialization.GalleryFilter
import mapper.toGalleryUIModel
import logging.AppLogger
import com.soldenor.modules.gallery.data.model.GalleryResponse
import repository.GalleryRepository
import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.gallery.presentation.param.GalleryParam
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.posts.data.source.upload_source.MediaFileUtils
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.cancellation.CancellationException
import android.content.ContentValues
import android.provider.MediaStore
import app.upload.AppContextProvider

class GalleryRepoImp(
    private val remoteSource: GalleryDataSource,
    private val userSource: UserDataStore
) :
    GalleryRepository {
    /**
     * Holds the last gallery page requested, where 0 means none yet. It is shared across calls, so
     * a non-first call continues from wherever the previous call left it.
     */
    private var galleryPage = 0;
    private var childPage = 0;
    private val galleryLimit = 20;
    private val childLimit = 40
    override val galleryHasNext = MutableStateFlow(false)
    override val childHasNext = MutableStateFlow(false)
    override val selectedImage = MutableStateFlow<MediaUploadModel?>(MediaUploadModel(url = ""))

    override suspend fun requestGalleries(filter: GalleryFilter): List<GalleryResponse> {
        // Both user lookups only act as a gate: if either throws, the call returns an empty list
        // before the page counter is touched. Cancellation is rethrown first so the Throwable
        // catch cannot swallow coroutine cancellation.
        try {
            userSource.getCurrentNursery()
            userSource.getCurrentUser()
        }catch (e: CancellationException){
            throw e
        }catch (e:Throwable){
            return emptyList()
        }
        // Resetting to 0 makes the increment below request page 1; otherwise each call advances
        // one page, and a failed request gives it back so the next load asks for it again.
        if (filter.isFirstPage) {
            galleryPage = 0
        }
        galleryPage += 1
        val result = runCatching {
            remoteSource.getGalleries(
                filter.galleryType,
                filter.galleryId,
                filter.teacherId,
                filter.searchQuery,
                galleryPage,
                galleryLimit
            )
        }.onFailure { galleryPage -= 1 }.getOrThrow()
        // An empty page always ends paging, whatever total the response reports.
        if (result.data.isEmpty()) {
            galleryHasNext.emit(false)
        } else {
            // For example, currentPage 2 with limit 20 covers 40 items: a total of 45 gives true,
            // and a total of 40 gives false.
            galleryHasNext.emit((result.currentPage * galleryLimit) < result.total)
        }
        return result.data
    }

    override suspend fun addGallery(param: GalleryParam): GalleryResponse {
        return remoteSource.createGallery(param).data
    }

    override suspend fun requestGallery(
        galleryId: String,
        refresh: Boolean
    ): List<ImageUIModel> {
        // Null items give an empty list; imageUrl prefers filePath, then thumbnail.
        return remoteSource.getGalleryImages(galleryId).data.items?.map {
            ImageUIModel(
                id = it.id,
                imageUrl = it.filePath ?: it.thumbnail ?: "",
                createdAt = it.created_at,
                src = it.src,
                isVideo = it.item_type == "video"
            )
        } ?: emptyList()
    }

    override suspend fun requestEventGallery(eventId: String): List<GalleryUIModel> {
        // Event albums are fetched by passing the EVENT album type together with the event id.
        return remoteSource.getEventGallery(AlbumType.EVENT.type, eventId).data.map {
            it.toGalleryUIModel()
        }
    }

    override suspend fun requestChildImages(
        childId: String,
        date: String,
        refresh: Boolean
    ): List<ImageUIModel> {
        // The child counter is independent of galleryPage, so refreshing child images does not
        // reset gallery paging.
        if (refresh) {
            childPage = 0
        }
        childPage += 1
        val list = runCatching { remoteSource.getChildImages(childId, date, childPage, childLimit) }
            .onFailure { childPage -= 1 }.getOrThrow()
        if (list.data.isEmpty()) {
            childHasNext.emit(false)
        } else {
            childHasNext.emit((list.currentPage * childLimit) < list.total)
        }
        // The logged value comes from the totals alone, without the empty-page check above.
        AppLogger.debug("AppDebug: hasNext ${((list.currentPage * childLimit) < list.total)}")
        return list.data.map {
            // Child images prefer the thumbnail and then imagePath, the reverse of
            // requestGallery's filePath-first order.
            ImageUIModel(
                id = it.id,
                imageUrl = it.thumbnail ?: it.imagePath ?: "",
                createdAt = it.created_at,
                src = it.src,
                isVideo = it.item_type == "video"
            )
        }
    }

    override suspend fun uploadChunkImages(childId: String, images: List<MediaUploadModel>): Boolean {
        // Each selected media item is read into raw bytes before upload
        val data = images.map {
            MediaFileUtils.readImageAsBytes(it.data)
        }
        // The result is true only because no exception was thrown. Upload failures reach the
        // caller as exceptions, never as false.
        remoteSource.uploadImages(childId, data)
        return true
    }

    /** Saves the image into the device's pictures (MediaStore); true once it is written. */
    override suspend fun downloadImage(path: String): Boolean {
        val bytes = remoteSource.downloadImage(path)
        val resolver = AppContextProvider.context.contentResolver
        val values = ContentValues().apply {
            // Uses the path's last segment as the name, so "a/b/c.png" becomes "c.png". A path
            // ending in '/' falls back to "image.jpg". The MIME type is always JPEG, whatever the
            // extension.
            put(MediaStore.Images.Media.DISPLAY_NAME, path.substringAfterLast('/').ifEmpty { "image.jpg" })
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // use closes the stream after writing. If the stream cannot be opened, the call returns
        // false.
        resolver.openOutputStream(uri)?.use { it.write(bytes) } ?: return false
        return true
    }

    override suspend fun deleteImages(
        galleryId: String,
        images: ArrayList<String>
    ): Boolean {
        // As with uploads, any remote failure surfaces as an exception, so the method only ever
        // returns true.
        remoteSource.deleteImages(galleryId, images)
        return true
    }

    override suspend fun deleteChildImages(
        galleryId: String,
        images: ArrayList<String>
    ): Boolean {
        remoteSource.deleteChildImages(galleryId, images)
        return true
    }
}
