/*
 * Upload request that bundles optional confirmation parameters, a file name, optional thumbnail
 * bytes and a media model. Equality and hashing cover every field except thumbnail, so two
 * instances that differ only in thumbnail bytes compare equal.
 */
package app.upload

import app.gallery.serializers.MediaUploadModel
import confirmupload.ConfirmingUploadParam

data class UploadingParamNew(
    val param: ConfirmingUploadParam?,
    val uploadFileName: String,
    val thumbnail: ByteArray? = null,
    val mediaModel: MediaUploadModel
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadingParamNew) return false

        if (param != other.param) return false
        if (uploadFileName != other.uploadFileName) return false
        if (mediaModel != other.mediaModel) return false

        return true
    }

    override fun hashCode(): Int {
        // param may be null, and Kotlin's hashCode on a nullable value then yields 0.
        var result = param.hashCode()
        result = 31 * result + uploadFileName.hashCode()
        // thumbnail takes no part in equality, so it adds nothing to the hash
        result = 31 * result
        result = 31 * result + mediaModel.hashCode()
        return result
    }
}
