/*
 * Converts FilterTag to and from kotlinx.serialization formats. The descriptor fixes four
 * elements: id and name are required, and image and isSelected are optional. Their positions serve
 * as element indices and as seen-mask bits. serialize hands field writing to the class's
 * write$Self$shared_release. deserialize collects values in whatever order they arrive, then
 * builds the object from them and the mask.
 */
package app.community.serializers

import com.soldenor.modules.community.data.param.FilterTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FilterTagSerializer : GeneratedSerializer<FilterTag> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.community.data.param.FilterTag", this, 4)
            .apply {
                // The false flag marks id and name as required, unlike image and isSelected below.
                addElement("id", false)
                addElement("name", false)
                addElement("image", true)
                addElement("isSelected", true)
            }

    override fun serialize(encoder: Encoder, value: FilterTag) {
        val result = encoder.beginStructure(descriptor)
        FilterTag.`write$Self$shared_release`(value, result, descriptor)
        result.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FilterTag {
        val destructure = decoder.beginStructure(descriptor)
        // Bit n is set once element n has been read
        var seen = 0
        // A Boolean local needs a starting value before the loop, so it starts at false; bit 0x8
        // records whether the input actually supplied it.
        var isSelected = false
        var id: String? = null
        var name: String? = null
        var image: String? = null

        loop@ while (true) {
            val ordinal = destructure.decodeElementIndex(descriptor)

            when (ordinal) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = destructure.decodeStringElement(
                        descriptor,
                        0
                    )
                    seen = seen or 0x1
                }
                1 -> {
                    name = destructure.decodeStringElement(
                        descriptor,
                        1
                    )
                    seen = seen or 0x2
                }
                // image is optional yet decoded as a non-null string, in line with the plain
                // StringSerializer at index 2 of childSerializers.
                2 -> {
                    image = destructure.decodeStringElement(
                        descriptor,
                        2
                    )
                    seen = seen or 0x4
                }
                3 -> {
                    isSelected = destructure.decodeBooleanElement(
                        descriptor,
                        3
                    )
                    seen = seen or 0x8
                }
                else -> throw UnknownFieldException(ordinal)
            }
        }

        destructure.endStructure(descriptor)

        // With only id and name present, seen is 0x3. The mask lets the constructor tell which
        // elements were read, and the trailing null fills its last parameter.
        return FilterTag(seen, id, name, image, isSelected, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            BooleanSerializer
        )
    }
}
