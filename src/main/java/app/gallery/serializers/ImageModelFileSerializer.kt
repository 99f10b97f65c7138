/*
 * Converts an ImageModelFile into a seven-element kotlinx.serialization structure and back, using
 * the keys and indices given by the descriptor at the bottom. serialize writes id with toString()
 * and every other element as a nullable string, in index order 0 to 6. deserialize reads elements
 * in any order into local strings, rejects a payload without id, and passes the rest to the
 * constructor, leaving absent ones null. The indices in all three members must stay in step.
 */
package app.gallery.serializers

import com.soldenor.modules.gallery.data.model.ImageModelFile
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

object ImageModelFileSerializer: KSerializer<ImageModelFile> {
    override fun serialize(encoder: Encoder, value: ImageModelFile) = encoder.encodeStructure(descriptor){

        // id is the only element written with encodeStringElement. The other six may carry null,
        // and created_at, updated_at, item_type, src and thumbnail are converted with toString()
        // when set.
        encodeStringElement(descriptor,0,value.id.toString())
        encodeNullableSerializableElement(descriptor,1, String.serializer(), value.filePath)
        encodeNullableSerializableElement(descriptor,2, String.serializer(), value.created_at?.toString())
        encodeNullableSerializableElement(descriptor,3, String.serializer(), value.updated_at?.toString())
        encodeNullableSerializableElement(descriptor,4, String.serializer(), value.item_type?.toString())
        encodeNullableSerializableElement(descriptor,5, String.serializer(), value.src?.toString())
        encodeNullableSerializableElement(descriptor,6, String.serializer(), value.thumbnail?.toString())
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): ImageModelFile =
        decoder.decodeStructure(descriptor) {
            // Every local starts as null, so an absent optional key becomes a null property.
            var id: String? = null
            var filePath: String? = null
            var created_at: String? = null
            var updated_at: String? = null
            var item_type: String? = null
            var src: String? = null
            var thumbnail: String? = null

            // The loop stores each element by the index the decoder reports until DECODE_DONE. An
            // index outside 0..6 throws UnknownFieldException.
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> id = decodeStringElement(descriptor,0)
                    1 -> filePath = decodeNullableSerializableElement(descriptor,1,String.serializer())
                    2 -> created_at = decodeNullableSerializableElement(descriptor,2,String.serializer())
                    3 -> updated_at = decodeNullableSerializableElement(descriptor,3,String.serializer())
                    4 -> item_type = decodeNullableSerializableElement(descriptor,4,String.serializer())
                    5 -> src = decodeNullableSerializableElement(descriptor,5,String.serializer())
                    6 -> thumbnail = decodeNullableSerializableElement(descriptor,6,String.serializer())
                    else -> throw UnknownFieldException(index)
                }
            }
            // id is the only required field
            if (id == null) throwMissingFieldException(0, 1, descriptor)
            // For a missing id, throwMissingFieldException(0, 1, ...) compares an empty seen mask
            // with golden mask 1 and reports element 0, id. Because it throws, the !! here is
            // reached only when id was decoded.
            ImageModelFile(id!!, filePath, created_at, updated_at, item_type, src, thumbnail)
        }

    /**
     * Index 1 is keyed filePath here, where ImageModel uses imagePath, so payloads for the two
     * types differ in that key.
     */
    override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("com.soldenor.modules.gallery.data.model.ImageModelFile") {
        element<String>("id")
        element<String?>("filePath",isOptional = true)
        element<String?>("created_at",isOptional = true)
        element<String?>("updated_at",isOptional = true)
        element<String?>("item_type",isOptional = true)
        // This long form, element(name, descriptor, annotations, isOptional) with no annotations,
        // gives src and thumbnail the same optional nullable string shape as the element<String?>
        // lines above.
        element("src",serialDescriptor<String?>(), listOf(), true)
        element("thumbnail",serialDescriptor<String?>(), listOf(), true)
    }
}
