package app.navigation3

import Qb.Serializable2
import Ub.EnumSerializer

@Serializable2
data class GalleryInfoScreen(
    val galleryUIModel: String,
) : Route(){
    // Used when deserializing; fails if the required field was not read
    constructor(seenFields: Int, galleryUIModel: String?) : this(
        if (1 != (seenFields and 1)) {
            // If throwMissingFields returns, the NullPointerException still stops construction.
            EnumSerializer.throwMissingFields(seenFields, 1, GalleryInfoScreenSerializer.descriptor)
            throw NullPointerException()
        } else {
            // When bit 0 is set, a non-null string was decoded.
            galleryUIModel!!
        }
    )

    companion object {}
}
