package uploads

import app.gallery.serializers.MediaUploadModel

/** Sends photos and videos picked for one child (AddImagesViewModel). */
interface AddImagesRepository {
    /** Uploads [images] to the child's photos; the uploaded images' urls, or null when it failed. */
    suspend fun uploadImages(images: List<MediaUploadModel>, childId: String): List<String>?

    /** Uploads one video through the video uploader, for the child [video]'s id names. */
    suspend fun uploadVideo(video: MediaUploadModel)
}
