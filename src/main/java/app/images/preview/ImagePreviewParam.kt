package app.images.preview

import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.LazyThreadSafetyMode

/** What the image preview opens on: the images, the one shown first, and whether download is offered. */
@Serializable
data class ImagePreviewParam(
    val imagePosition: Int = -1,
    val images: List<ImageUIModel> = ArrayList(),
    val withDownload: Boolean = true
){
    // Deserialization constructor: bits of seen mark the elements that were read, the others take their defaults
    constructor(seen: Int, imagePosition: Int, images: List<ImageUIModel>?, withDownload: Boolean) : this(
        if ((seen and 1) == 0) -1 else imagePosition,
        if ((seen and 2) == 0) ArrayList() else images!!,
        if ((seen and 4) == 0) true else withDownload
    )

    /**
     * Indexed by element; only images needs a non-primitive serializer.
     */
    companion object {
        // With PUBLICATION, several threads may run the initializer at once; the first result is
        // kept for all.
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ImageUIModel.serializer()) },
            null
        )
    }
}
