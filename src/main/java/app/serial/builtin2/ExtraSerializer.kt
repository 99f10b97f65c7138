/*
 * Converts Extra to and from four optional, nullable string elements named subject_title, job, lat
 * and long. deserialize takes the elements in whatever order the decoder yields them and collects
 * them in locals and a bitmask. It then builds Extra through its seen1 constructor. serialize
 * writes an element only when it is non-null or the format encodes defaults. Both methods depend
 * on element positions 0 to 3, so the descriptor, the when branches and the encode calls must keep
 * the same order.
 */
package app.serial.builtin2

import com.soldenor.modules.usermanagement.data.model.Extra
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

object ExtraDefaultSerializer : KSerializer<Extra> {
    /**
     * The serial name and the element names become the keys that a format such as JSON reads and
     * writes. isOptional lets an input leave out any of them.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.soldenor.modules.usermanagement.data.model.Extra") {
            element<String?>("subject_title", isOptional = true)
            element<String?>("job", isOptional = true)
            element<String?>("lat", isOptional = true)
            element<String?>("long", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): Extra = decoder.decodeStructure(descriptor) {
        // Each element sets its own bit: subject_title 1, job 2, lat 4 and long 8. An input
        // holding only job and long ends with 2 or 8 = 10.
        var bitMask0 = 0
        var subject_title: String? = null
        var job: String? = null
        var lat: String? = null
        var long: String? = null
        while (true) {
            // decodeElementIndex returns the position of the next element present in the input, or
            // DECODE_DONE once none remain. Absent elements are never returned, so their locals
            // stay null.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break

                0 -> {
                    subject_title =
                        decodeNullableSerializableElement(descriptor, 0, serializer<String>())
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    job = decodeNullableSerializableElement(descriptor, 1, serializer<String>())
                    bitMask0 = bitMask0 or 2
                }

                2 -> {
                    lat = decodeNullableSerializableElement(descriptor, 2, serializer<String>())
                    bitMask0 = bitMask0 or 4
                }

                3 -> {
                    long = decodeNullableSerializableElement(descriptor, 3, serializer<String>())
                    bitMask0 = bitMask0 or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        Extra(
            seen1 = bitMask0,
            subject_title = subject_title,
            job = job,
            lat = lat,
            long = long,
            serializationConstructorMarker = null
        )
    }

    override fun serialize(encoder: Encoder, value: Extra) {
        return encoder.encodeStructure(descriptor) {
            // shouldEncodeElementDefault is true when the format is set to encode defaults.
            // Otherwise a null subject_title is left out of the output entirely, and the same
            // holds for the three checks below.
            if (shouldEncodeElementDefault(descriptor, 0) || value.subject_title != null) {
                encodeNullableSerializableElement(descriptor, 0, serializer<String>(), value.subject_title)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.job != null) {
                encodeNullableSerializableElement(descriptor, 1, serializer<String>(), value.job)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.lat != null) {
                encodeNullableSerializableElement(descriptor, 2, serializer<String>(), value.lat)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.long != null) {
                encodeNullableSerializableElement(descriptor, 3, serializer<String>(), value.long)
            }
        }
    }
}
