/*
 * Converts MediaUploadModel to and from kotlinx.serialization formats through a nine-element
 * descriptor whose positions 0 to 8 are the indices that deserialize and serialize switch on, so
 * element order, when branches and encode calls must stay aligned. Decoding seeds every field with
 * the data class default and overwrites only keys present; encoding always writes url and writes
 * each other field only when it differs from that default or the format asks for defaults. The two
 * Any-typed fields need a contextual serializer from the format's module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gallery.serializers

import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import kotlinx.serialization.ContextualSerializer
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
object MediaUploadModelSerializer : KSerializer<MediaUploadModel> {
    /**
     * Only url lacks isOptional, so a missing url is the one absent key that fails decoding, and
     * the serial name given here is what that failure reports.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.gallery.data.model.MediaUploadModel") {
        element("url", String.serializer().descriptor)
        element("status", serializer<ImageStatus>().nullable.descriptor, isOptional = true)
        element("isSelected", Boolean.serializer().descriptor, isOptional = true)
        element("duration", String.serializer().nullable.descriptor, isOptional = true)
        element("mediaType", serializer<MediaType>().descriptor, isOptional = true)
        element("metadata", String.serializer().nullable.descriptor, isOptional = true)
        element("id", String.serializer().nullable.descriptor, isOptional = true)
        // This descriptor is only a contextual placeholder; the actual serializer for data is
        // looked up in the format's serializers module when encoding or decoding runs, and fails
        // there if none is registered.
        element("data", ContextualSerializer(Any::class).descriptor , isOptional = true)
        element("iosImageToDisplay", ContextualSerializer(Any::class).nullable.descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): MediaUploadModel {
        return decoder.decodeStructure(descriptor) {
            var url: String? = null
            // These seeds copy the MediaUploadModel defaults, so an absent key keeps them; for
            // example no status key gives ImageStatus.Api, while an explicit null status gives
            // null.
            var status: ImageStatus? = ImageStatus.Api
            var isSelected = false
            var duration: String? = null
            var mediaType: MediaType = MediaType.IMAGE
            var metadata: String? = null
            var id: String? = null
            var data: Any = Any()
            var iosImageToDisplay: Any? = null

            // Keys may arrive in any order; if the decoder reports the same index twice, the later
            // value overwrites the earlier one.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> url = decodeStringElement(descriptor, 0)
                    1 -> status = decodeNullableSerializableElement(descriptor, 1, serializer<ImageStatus>())
                    2 -> isSelected = decodeBooleanElement(descriptor, 2)
                    3 -> duration = decodeNullableSerializableElement(descriptor, 3, String.serializer())
                    4 -> mediaType = decodeSerializableElement(descriptor, 4, serializer<MediaType>())
                    5 -> metadata = decodeNullableSerializableElement(descriptor, 5, String.serializer())
                    6 -> id = decodeNullableSerializableElement(descriptor, 6, String.serializer())
                    7 -> data = decodeSerializableElement(descriptor, 7, ContextualSerializer(Any::class))
                    8 -> iosImageToDisplay = decodeNullableSerializableElement(descriptor, 8, ContextualSerializer(Any::class))
                    else -> throw UnknownFieldException(index)
                }
            }

            // url is checked only after the loop because it may come at any position; still null
            // here means its key never arrived.
            MediaUploadModel(
                url = url ?: throw MissingFieldException("url", descriptor.serialName),
                status = status,
                isSelected = isSelected,
                duration = duration,
                mediaType = mediaType,
                metadata = metadata,
                id = id,
                data = data,
                iosImageToDisplay = iosImageToDisplay
            )

        }

    }

    /**
     * Optional fields equal to their default are skipped unless shouldEncodeElementDefault asks
     * for defaults; with a Json that omits defaults, MediaUploadModel(url = "a") encodes as only
     * the url key.
     */
    override fun serialize(encoder: Encoder, value: MediaUploadModel) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.url)

            // A null status differs from the Api default, so it is written as an explicit null,
            // which decoding restores as null rather than Api.
            if (shouldEncodeElementDefault(descriptor, 1) || value.status != ImageStatus.Api)
                encodeNullableSerializableElement(descriptor, 1, serializer<ImageStatus>(), value.status)

            if (shouldEncodeElementDefault(descriptor, 2) || value.isSelected != false)
                encodeBooleanElement(descriptor, 2, value.isSelected)

            if (shouldEncodeElementDefault(descriptor, 3) || value.duration != null)
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.duration)

            if (shouldEncodeElementDefault(descriptor, 4) || value.mediaType != MediaType.IMAGE)
                encodeSerializableElement(descriptor, 4, serializer<MediaType>(), value.mediaType)

            if (shouldEncodeElementDefault(descriptor, 5) || value.metadata != null)
                encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.metadata)

            if (shouldEncodeElementDefault(descriptor, 6) || value.id != null)
                encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.id)

            // data is tested by class, not equality: only an instance whose class is exactly Any
            // counts as default, so any other value, such as a String, goes through the contextual
            // serializer.
            if (shouldEncodeElementDefault(descriptor, 7) || value.data::class != Any::class)
                encodeSerializableElement(descriptor, 7, ContextualSerializer(Any::class), value.data)

            if (shouldEncodeElementDefault(descriptor, 8) || value.iosImageToDisplay != null)
                encodeNullableSerializableElement(descriptor, 8, ContextualSerializer(Any::class), value.iosImageToDisplay)

        }

    }

}
