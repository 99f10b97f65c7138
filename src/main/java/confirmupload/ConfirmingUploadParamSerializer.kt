/*
 * Converts ConfirmingUploadParam to and from kotlinx.serialization formats through a nine-element
 * descriptor whose positions 0 to 8 are the indices both methods use. Decoding seeds locals with
 * the data class defaults, fills them from whichever keys arrive and builds the object at the end;
 * encoding writes each optional field only when it differs from its default or the format asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package confirmupload

import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class)
object ConfirmingUploadParamSerializer : KSerializer<ConfirmingUploadParam> {
    /**
     * Element order defines the indices used in deserialize and serialize, so inserting or moving
     * an element here shifts every branch below.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.soldenor.modules.posts.data.ConfirmingUploadParam") {
            element("referID", String.serializer().nullable.descriptor, isOptional = true)
            element("attachment_type", String.serializer().descriptor, isOptional = true)
            element("src", String.serializer().nullable.descriptor, isOptional = true)
            element("size_before_compression", Long.serializer().descriptor, isOptional = true)
            element("size_after_compression", Long.serializer().descriptor, isOptional = true)
            element("duration", String.serializer().descriptor, isOptional = true)
            element("thumbnail", String.serializer().nullable.descriptor, isOptional = true)
            // The encoded key is animated_thumbnail while the property is animatedThumbnail; every
            // other key matches its property name.
            element("animated_thumbnail", String.serializer().nullable.descriptor, isOptional = true)
            element("mediaSourceType", serializer<MediaSourceType>().descriptor)
        }

    override fun deserialize(decoder: Decoder): ConfirmingUploadParam {
        return decoder.decodeStructure(descriptor) {
            var referID: String? = null
            // Seeds mirror the ConfirmingUploadParam defaults, so an absent key yields the value
            // the encoder skipped; a param with attachment_type "video" and sizes 0 may encode
            // without those keys and still decode to "video" and 0.
            var attachmentType = "video"
            var src: String? = null
            var sizeBefore: Long = 0
            var sizeAfter: Long = 0
            var duration = "0"
            var thumbnail: String? = null
            var animatedThumbnail: String? = null
            // Unlike the other locals this starts as null, not NONE, so null after the loop means
            // no mediaSourceType key was read.
            var mediaSourceType: MediaSourceType? = null

            // The loop ends only on DECODE_DONE; a repeated index overwrites the earlier value,
            // and any index outside 0 to 8 throws UnknownFieldException.
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> referID = decodeNullableSerializableElement(descriptor, 0, String.serializer())
                    1 -> attachmentType = decodeStringElement(descriptor, 1)
                    2 -> src = decodeNullableSerializableElement(descriptor, 2, String.serializer())
                    3 -> sizeBefore = decodeLongElement(descriptor, 3)
                    4 -> sizeAfter = decodeLongElement(descriptor, 4)
                    5 -> duration = decodeStringElement(descriptor, 5)
                    6 -> thumbnail = decodeNullableSerializableElement(descriptor, 6, String.serializer())
                    7 -> animatedThumbnail = decodeNullableSerializableElement(descriptor, 7, String.serializer())
                    8 -> mediaSourceType = decodeSerializableElement(descriptor, 8, serializer<MediaSourceType>())
                    else -> throw UnknownFieldException(index)
                }
            }

            // Construction waits until all keys are read, so the mediaSourceType check sees the
            // final state whatever the key order.
            ConfirmingUploadParam(
                referID = referID,
                attachment_type = attachmentType,
                src = src,
                size_before_compression = sizeBefore,
                size_after_compression = sizeAfter,
                duration = duration,
                thumbnail = thumbnail,
                animatedThumbnail = animatedThumbnail,
                mediaSourceType = mediaSourceType ?: throw MissingFieldException("mediaSourceType", descriptor.serialName)
            )
        }
    }

    /**
     * With a format that omits defaults, ConfirmingUploadParam(src = "x") encodes only src and
     * mediaSourceType; with defaults on, all nine keys are written, nulls included.
     */
    override fun serialize(encoder: Encoder, value: ConfirmingUploadParam) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.referID != null)
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.referID)

            if (shouldEncodeElementDefault(descriptor, 1) || value.attachment_type != "video")
                encodeStringElement(descriptor, 1, value.attachment_type)

            if (shouldEncodeElementDefault(descriptor, 2) || value.src != null)
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.src)

            // Sizes compare against 0L, so a real size of 0 looks unset and is omitted the same
            // way, while 1024 would be written.
            if (shouldEncodeElementDefault(descriptor, 3) || value.size_before_compression != 0L)
                encodeLongElement(descriptor, 3, value.size_before_compression)

            if (shouldEncodeElementDefault(descriptor, 4) || value.size_after_compression != 0L)
                encodeLongElement(descriptor, 4, value.size_after_compression)

            if (shouldEncodeElementDefault(descriptor, 5) || value.duration != "0")
                encodeStringElement(descriptor, 5, value.duration)

            if (shouldEncodeElementDefault(descriptor, 6) || value.thumbnail != null)
                encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.thumbnail)

            if (shouldEncodeElementDefault(descriptor, 7) || value.animatedThumbnail != null)
                encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.animatedThumbnail)

            // Unconditional, so even a format that drops defaults emits NONE here; without this
            // call every encoded param would fail to decode.
            encodeSerializableElement(descriptor, 8, serializer<MediaSourceType>(), value.mediaSourceType)
        }
    }
}
