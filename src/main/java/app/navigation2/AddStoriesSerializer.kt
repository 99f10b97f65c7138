@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The single element sits at index 0 in the descriptor, childSerializers and deserialize; these
 * must stay aligned.
 */
@OptIn(InternalSerializationApi::class)
internal object AddStoriesSerializer : GeneratedSerializer<AddStories> {
    /**
     * Formats that record type names use this serial name, so keep it unchanged. storyUIModel is
     * required but nullable.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.AddStories", this, 1).apply {
        addElement("storyUIModel", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): AddStories {
        val descriptor = descriptor
        var local0: String? = null
        var bits0 = 0
        var input = decoder.beginStructure(descriptor)
        var restart = true
        while (restart) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    restart = false
                }

                0 -> {
                    local0 = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = local0,
                    )
                    // Set even for an explicit null, so only a missing element fails in the
                    // constructor.
                    bits0 = bits0 or 0x1
                }

                else -> {
                    // Any index other than 0 is an element this descriptor does not declare.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        return AddStories(
            seen = bits0,
            storyUIModel = local0,
        )
    }

    override fun serialize(encoder: Encoder, value: AddStories) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val local0 = value.storyUIModel
        // Null is still written, because decoding requires the element to be present.
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
        output.endStructure(descriptor)
    }
}
