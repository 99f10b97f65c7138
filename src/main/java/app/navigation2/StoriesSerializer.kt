/*
 * Serializes the Stories screen as a structure with a single required string element,
 * storyUIModel, under an explicit serial name. serialize writes that string at index 0 and closes
 * the structure. deserialize loops over element indices, keeps the string found at index 0, and
 * rejects any other index. Once DECODE_DONE arrives, it builds Stories from that string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object StoriesSerializer : GeneratedSerializer<Stories> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.Stories") {
        // Declared without isOptional, so storyUIModel is marked required at index 0.
        element<String>("storyUIModel")
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: Stories) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.storyUIModel)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Stories {
        // Stays null if the input lacks storyUIModel; checkNotNull below then throws
        // IllegalStateException instead of building Stories.
        var storyParam: String? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> storyParam = decodeStringElement(descriptor, 0)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        return Stories(checkNotNull(storyParam))
    }


}
