/*
 * Holds one gallery media entry with its image string, file path, Uri, status, selection and video
 * flags and optional id, and passes it between Android components as a Parcel. writeToParcel
 * writes the fields in a fixed order that VideoUploadCreator.createFromParcel reads back in the
 * same order: image, path, the Uri as a nested Parcelable, status as a presence flag plus its enum
 * name, the two booleans as ints, then id.
 */
package com.soldenor.modules.gallery.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class VideoUploadModel(
    var image: String,
    var path: String,
    var uri: Uri,
    var status: ImageStatus? = ImageStatus.Api,
    val isSelected: Boolean = false,
    var isVideo:Boolean,
    val id: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(path)
        parcel.writeParcelable(uri, flags)
        val status = status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        parcel.writeInt(if (isSelected) 1 else 0)
        // isVideo is written after isSelected, and createFromParcel reads the two ints in that
        // order, which matches the constructor's parameter order.
        parcel.writeInt(if (isVideo) 1 else 0)
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoUploadModel> = VideoUploadCreator()
    }

    class VideoUploadCreator : Parcelable.Creator<VideoUploadModel> {
        override fun createFromParcel(parcel: Parcel): VideoUploadModel = VideoUploadModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable<Uri>(VideoUploadModel::class.java.classLoader)!!,
            if (parcel.readInt() == 0) null else ImageStatus.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<VideoUploadModel?> = arrayOfNulls(size)
    }
}
