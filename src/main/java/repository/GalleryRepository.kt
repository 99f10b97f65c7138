/*
 * Declares the gallery operations the screens call: listing and creating albums, reading an
 * album's, an event's or a child's images, uploading, deleting and downloading. Whether more pages
 * remain is exposed as shared mutable flows, so any holder of the repository can both read and
 * change them.
 */
package repository

import app.gallery.serializers.MediaUploadModel
import app.serialization.GalleryFilter
import com.soldenor.modules.gallery.data.model.GalleryResponse
import com.soldenor.modules.gallery.presentation.param.GalleryParam
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Albums, their items and children's photos, paged (see GalleryRepoImp). */
interface GalleryRepository {
    val galleryHasNext: MutableStateFlow<Boolean>
    val childHasNext: MutableStateFlow<Boolean>
    /**
     * Because this is a mutable flow on the interface, the selected image is state shared by every
     * screen that holds this repository.
     */
    val selectedImage: MutableStateFlow<MediaUploadModel?>

    suspend fun requestGalleries(filter: GalleryFilter): List<GalleryResponse>
    suspend fun addGallery(param: GalleryParam): GalleryResponse
    suspend fun requestGallery(galleryId: String, refresh: Boolean): List<ImageUIModel>
    suspend fun requestEventGallery(eventId: String): List<GalleryUIModel>
    suspend fun requestChildImages(childId: String, date: String, refresh: Boolean): List<ImageUIModel>
    suspend fun uploadChunkImages(childId: String, images: List<MediaUploadModel>): Boolean
    suspend fun deleteImages(galleryId: String, images: ArrayList<String>): Boolean
    suspend fun downloadImage(path: String): Boolean
    suspend fun deleteChildImages(galleryId: String, images: ArrayList<String>): Boolean
}
