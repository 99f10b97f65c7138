/*
 * Maps MiniChildModel to and from three optional elements: string id, string name and nullable
 * image. deserialize walks the elements the decoder reports, stores each in a local and sets its
 * bit. It then passes the mask as seen1, together with the values, to MiniChildModel's
 * constructor. serialize follows the descriptor order and leaves out id or name when empty, and
 * image when null, unless the format encodes defaults.
 */
package app.serial.builtin2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

object MiniChildModelDefaultSerializer : KSerializer<MiniChildModel> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.soldenor.modules.usermanagement.data.model.MiniChildModel") {
            element<String>("id", isOptional = true)
            element<String>("name", isOptional = true)
            element<String?>("image", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): MiniChildModel = decoder.decodeStructure(descriptor) {
        // The bits are id 1, name 2 and image 4, so an input holding id and image yields 5.
        var bitMask0 = 0
        var id: String? = null
        var name: String? = null
        var image: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break

                0 -> {
                    // id and name are read as plain strings. image goes through a nullable decode
                    // that also accepts an explicit null.
                    id = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    name = decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }

                2 -> {
                    image = decodeNullableSerializableElement(descriptor, 2, serializer<String>())
                    bitMask0 = bitMask0 or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        MiniChildModel(
            seen1 = bitMask0,
            id = id,
            name = name,
            image = image,
            serializationConstructorMarker = null
        )
    }

    override fun serialize(encoder: Encoder, value: MiniChildModel) {
        return encoder.encodeStructure(descriptor) {
            // Comparing with "" treats the empty string as the default. A model with id "" and
            // name "a" therefore writes only name unless defaults are encoded.
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
                encodeStringElement(descriptor, 0, value.id)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.name != "") {
                encodeStringElement(descriptor, 1, value.name)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.image != null) {
                encodeNullableSerializableElement(descriptor, 2, serializer<String>(), value.image)
            }
        }
    }
}
