package confirmupload

import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import kotlinx.serialization.Serializable

/**
 * Defaults are duplicated in ConfirmingUploadParamSerializer. mediaSourceType defaults to NONE for
 * an empty param, but the serializer still writes it and requires it, so every
 * encoded form carries it.
 */
@Serializable(with = ConfirmingUploadParamSerializer::class)
data class ConfirmingUploadParam(
    val referID: String? = null,
    val attachment_type: String = "video",
    val src: String? = null,
    val size_before_compression: Long = 0,
    val size_after_compression: Long = 0,
    val duration: String = "0",
    val thumbnail: String? = null,
    val animatedThumbnail: String? = null,
    val mediaSourceType: MediaSourceType = MediaSourceType.NONE
)
