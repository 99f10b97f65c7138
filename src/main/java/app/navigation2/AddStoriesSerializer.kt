/*
 * Handles kotlinx.serialization for AddStories, modelling storyUIModel as a required element that
 * may hold null. deserialize collects the element with decodeNullableSerializableElement and sets
 * bit 0x1 whenever index 0 appears. It defers the presence check to the AddStories mask
 * constructor. serialize always emits the element, passing null to the format as null. The object
 * is internal, so only this module can name it directly.
 */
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

@OptIn(InternalSerializationApi::class)
internal object AddStoriesSerializer : GeneratedSerializer<AddStories> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.AddStories", this, 1).apply {
        // false means required; a missing storyUIModel fails decoding even though null is an
        // allowed value.
        addElement("storyUIModel", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): AddStories {
        var storyUIModel: String? = null
        var seen = 0
        var input = decoder.beginStructure(descriptor)
        var restart = true
        while (restart) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    restart = false
                }

                0 -> {
                    // previousValue carries any value from an earlier occurrence of index 0 in the
                    // same input.
                    storyUIModel = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = storyUIModel,
                    )
                    seen = seen or 0x1
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Example: input with storyUIModel null gives seen = 0x1 and AddStories(null); input
        // without it gives seen = 0 and a missing-field error.
        return AddStories(
            seen = seen,
            storyUIModel = storyUIModel,
        )
    }

    override fun serialize(encoder: Encoder, value: AddStories) {
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.storyUIModel)
        output.endStructure(descriptor)
    }
}
