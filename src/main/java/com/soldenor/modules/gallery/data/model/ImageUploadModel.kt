/*
 * Holds one gallery image entry (an image string, a status, a selection flag and an optional id)
 * and supports both kotlinx serialization and passing as an Android Parcel. writeToParcel and
 * ImageUploadCreator.createFromParcel must use the same field order: image, a status presence flag
 * followed by the enum name, the selection flag as an int, then id.
 */
package com.soldenor.modules.gallery.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ImageUploadModel(
    var image: String = "",
    var status: ImageStatus? = ImageStatus.Api,
    val isSelected: Boolean = false,
    val id: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        val status = status
        // A null status is written as 0 with no name after it, so the reader checks that int
        // before reading a string; Api, for example, is written as 1 followed by its name.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUploadModel> = ImageUploadCreator()
    }

    class ImageUploadCreator : Parcelable.Creator<ImageUploadModel> {
        override fun createFromParcel(parcel: Parcel): ImageUploadModel {
            return ImageUploadModel(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ImageStatus.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageUploadModel?> {
            return arrayOfNulls(size)
        }
    }
}
