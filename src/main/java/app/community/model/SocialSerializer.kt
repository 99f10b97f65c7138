/*
 * Converts Social to and from a structure of two required string elements, name and title.
 * serialize lets Social.`write$Self` fill a structure that is opened and closed here. deserialize
 * loops until DECODE_DONE, keeps each string, sets bit 0 for name and bit 1 for title, and builds
 * Social from the mask and both values.
 */
package app.community.model

import com.soldenor.modules.community.data.model.Social
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object SocialSerializer : GeneratedSerializer<Social> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.community.data.model.Social", this, 2).apply {
        // Both elements are required; neither is made nullable in childSerializers or decoded as
        // nullable.
        addElement("name", false)
        addElement("title", false)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    @OptIn(ExperimentalSerializationApi::class)
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray<KSerializer<*>>()

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, `value`: Social) {
        val compositeOutput = encoder.beginStructure(descriptor)
        Social.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): Social {
        lateinit var input : CompositeDecoder
        var decoding : Boolean
        // one bit per element that was present in the input
        var bitMask = 0
        // Both start as null, so a missing element reaches the constructor as null with its bit
        // clear.
        var name: String? = null
        var title: String? = null
        input = decoder.beginStructure(descriptor)
        decoding = true
        while (decoding) {
            val index = input.decodeElementIndex(descriptor)
            // Only index 0 or 1 is read; any other index apart from DECODE_DONE throws
            // UnknownFieldException.
            when (index) {
            CompositeDecoder.DECODE_DONE -> decoding = false
            0 -> {
                name = input.decodeStringElement(descriptor, 0)
                bitMask = bitMask or 0b1
            }
            1 -> {
                // A repeated "title" key overwrites the earlier string, and bit 1 stays set.
                title = input.decodeStringElement(descriptor, 1)
                bitMask = bitMask or 0b10
            }
            else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Both present give a bitMask of 0b11 = 3; only title present gives 0b10 = 2.
        return Social(bitMask, name, title, null)
    }
}
