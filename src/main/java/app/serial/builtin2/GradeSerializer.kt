/*
 * Reads and writes Grade as two optional elements: a non-null string id at position 0 and a
 * nullable string title at position 1. deserialize collects whatever is present, marks each one in
 * a bitmask and passes that mask as seen1 to Grade's constructor. serialize skips an element that
 * still holds its empty value unless the format asks for defaults.
 */
package app.serial.builtin2

import com.soldenor.modules.usermanagement.data.model.Grade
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

object GradeDefaultSerializer : KSerializer<Grade> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.soldenor.modules.usermanagement.data.model.Grade") {
            element<String>("id", isOptional = true)
            element<String?>("title", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): Grade = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        // This local stays null when the input has no id, and bit 1 of bitMask0 then stays clear.
        // An input carrying only title gives a mask of 2.
        var id: String? = null
        var title: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break

                0 -> {
                    id = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    title = decodeNullableSerializableElement(descriptor, 1, serializer<String>())
                    bitMask0 = bitMask0 or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        Grade(seen1 = bitMask0, id = id, title = title, serializationConstructorMarker = null)
    }

    override fun serialize(encoder: Encoder, value: Grade) {
        return encoder.encodeStructure(descriptor) {
            // An empty id counts as the default, so it is written only when the format encodes
            // defaults. For example, Grade with id "" and title null encodes no elements at all
            // under default settings.
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
                encodeStringElement(descriptor, 0, value.id)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
                encodeNullableSerializableElement(descriptor, 1, serializer<String>(), value.title)
            }
        }
    }
}
