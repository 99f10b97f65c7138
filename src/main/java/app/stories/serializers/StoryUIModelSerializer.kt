/*
 * Converts StoryUIModel to and from kotlinx.serialization formats. The descriptor lists five
 * optional elements. Their positions, 0 to 4, act as element indices in deserialize, as bits of
 * its seen mask, and as slots in childSerializers. serialize delegates field writing to the
 * class's write$Self$shared_release. deserialize reads elements in whatever order the decoder
 * gives, then passes the collected values and the mask to the class constructor.
 */
package app.stories.serializers

import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object StoryUIModelSerializer : GeneratedSerializer<StoryUIModel> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.stories.presentation.uimodel.StoryUIModel", this, 5)
            .apply {
                addElement("id", true)
                addElement("name", true)
                addElement("image", true)
                addElement("isOwner", true)
                addElement("stories", true)
            }

    override fun serialize(encoder: Encoder, value: StoryUIModel) {
        val result = encoder.beginStructure(descriptor)
        StoryUIModel.`write$Self$shared_release`(value, result, descriptor)
        result.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): StoryUIModel {
        val destructure = decoder.beginStructure(descriptor)
        // Index 4 of this table holds the serializer for stories, used both here and in
        // childSerializers.
        val childSerializers = StoryUIModel.`$childSerializers`
        // Bit n is set once element n has been read
        var seen = 0
        // A Boolean local needs a starting value, so isOwner starts at false; bit 0x8 records
        // whether the input supplied it.
        var isOwner = false
        var id: String? = null
        var name: String? = null
        var image: String? = null
        var stories: List<*>? = null

        loop@ while (true) {
            val ordinal = destructure.decodeElementIndex(descriptor)

            when (ordinal) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // id and name are read as non-null strings even though the descriptor marks
                    // them optional.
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
                2 -> {
                    // image is the only nullable element. Its current value goes in as the
                    // previous one, and StringSerializer replaces it with the new result.
                    image = destructure.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        StringSerializer,
                        image
                    )
                    seen = seen or 0x4
                }
                3 -> {
                    isOwner = destructure.decodeBooleanElement(
                        descriptor,
                        3
                    )
                    seen = seen or 0x8
                }
                4 -> {
                    // stories is decoded as non-null through the unchecked list cast, so the input
                    // must carry an actual list for this element.
                    stories = destructure.decodeSerializableElement(
                        descriptor,
                        4,
                        childSerializers[4].value as KSerializer<List<*>>,
                        stories
                    )
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(ordinal)
            }
        }

        destructure.endStructure(descriptor)

        // Input with only id and isOwner gives seen 0x9. The trailing null fills the constructor's
        // last parameter.
        return StoryUIModel(seen, id, name, image, isOwner, stories, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = StoryUIModel.`$childSerializers`
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            BooleanSerializer,
            childSerializers[4].value
        )
    }
}
