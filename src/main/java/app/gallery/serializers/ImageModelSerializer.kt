/*
 * Converts an ImageModel into a seven-element kotlinx.serialization structure and back. Its layout
 * matches the ImageModelFile serializer, except that index 1 is imagePath and src accepts an
 * alternative JSON key. serialize writes every element in index order, passing id and most
 * optional values through toString(). deserialize gathers elements in whatever order the decoder
 * yields them, requires id, and leaves absent optional fields null. The descriptor supplies the
 * index-to-key mapping that both methods rely on.
 */
package app.gallery.serializers

import com.soldenor.modules.gallery.data.model.ImageModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonNames

object ImageModelSerializer: KSerializer<ImageModel> {
    override fun serialize(encoder: Encoder, value: ImageModel) = encoder.encodeStructure(descriptor){

        // Only id uses a non-null string encoder. The other six go through the nullable path, so
        // an unset value is handed to the encoder as null.
        encodeStringElement(descriptor,0,value.id.toString())
        encodeNullableSerializableElement(descriptor,1, String.serializer(), value.imagePath)
        encodeNullableSerializableElement(descriptor,2, String.serializer(), value.created_at?.toString())
        encodeNullableSerializableElement(descriptor,3, String.serializer(), value.updated_at?.toString())
        encodeNullableSerializableElement(descriptor,4, String.serializer(), value.item_type?.toString())
        encodeNullableSerializableElement(descriptor,5, String.serializer(), value.src?.toString())
        encodeNullableSerializableElement(descriptor,6, String.serializer(), value.thumbnail?.toString())
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): ImageModel =
        decoder.decodeStructure(descriptor) {
            // All locals begin as null. For the six optional fields, that null is the final value
            // when their key never appears.
            var id: String? = null
            var imagePath: String? = null
            var created_at: String? = null
            var updated_at: String? = null
            var item_type: String? = null
            var src: String? = null
            var thumbnail: String? = null

            // The loop dispatches on the index that decodeElementIndex returns, so key order in
            // the input does not matter. DECODE_DONE ends the loop, and an out-of-range index
            // throws UnknownFieldException.
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> id = decodeStringElement(descriptor,0)
                    1 -> imagePath = decodeNullableSerializableElement(descriptor,1,String.serializer())
                    2 -> created_at = decodeNullableSerializableElement(descriptor,2,String.serializer())
                    3 -> updated_at = decodeNullableSerializableElement(descriptor,3,String.serializer())
                    4 -> item_type = decodeNullableSerializableElement(descriptor,4,String.serializer())
                    // With Json and alternative names enabled, a video_url key resolves to this
                    // same index 5, so either key fills src.
                    5 -> src = decodeNullableSerializableElement(descriptor,5,String.serializer())
                    6 -> thumbnail = decodeNullableSerializableElement(descriptor,6,String.serializer())
                    else -> throw UnknownFieldException(index)
                }
            }
            // id is the only required field
            if (id == null) throwMissingFieldException(0, 1, descriptor)
            // A missing id makes the preceding check throw, with seen mask 0 against golden mask
            // 1, so the !! is reached only after index 0 was decoded.
            ImageModel(id!!, imagePath, created_at, updated_at, item_type, src, thumbnail)
        }

    /**
     * The opt-in covers JsonNames, which the src element attaches as an annotation.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("com.soldenor.modules.gallery.data.model.ImageModel") {
        element<String>("id")
        element<String?>("imagePath",isOptional = true)
        element<String?>("created_at",isOptional = true)
        element<String?>("updated_at",isOptional = true)
        element<String?>("item_type",isOptional = true)
        // "src" may also arrive as "video_url"
        element("src",serialDescriptor<String?>(), listOf(JsonNames("video_url", "src")), true)
        element("thumbnail",serialDescriptor<String?>(), listOf(), true)
    }
}
