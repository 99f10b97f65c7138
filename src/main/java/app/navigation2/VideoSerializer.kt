/*
 * Encodes and decodes Video as a structure with two required elements: videos as a string at index
 * 0 and index as an int at index 1. serialize writes them in that order. deserialize accepts them
 * in any order and gives each its own mask bit. It builds a Video only when both bits are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation2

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object VideoSerializer : GeneratedSerializer<Video>{
    /**
     * The order of addElement calls fixes the indexes that serialize, deserialize and
     * childSerializers all rely on. false makes both elements required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.Video", this, 2).apply {
        addElement("videos", false)
        addElement("index", false)
    }

    override fun serialize(encoder: Encoder, value: Video) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.videos)
        output.encodeIntElement(descriptor, 1, value.index)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Video {
        var bitMask0 = 0
        var videos: String? = null
        // The 0 only gives the variable an initial value. The mask check throws before this
        // placeholder could ever reach the result.
        var index: Int = 0
        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // This is named elementIndex so that it does not clash with the index value being
            // decoded.
            val elementIndex = input.decodeElementIndex(descriptor)
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    videos = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                    continue@loop
                }
                1 -> {
                    index = input.decodeIntElement(descriptor, 1)
                    // Bit 0x2 marks index independently of videos' bit 0x1.
                    bitMask0 = bitMask0 or 0x2
                    continue@loop
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(descriptor)
        // Example: if only videos arrives, bitMask0 is 0x1, and 0x1 and 0x3 is 1, not 3, so
        // decoding fails and reports the missing index element.
        if(3 != (bitMask0 and 0x3)) throwMissingFieldException(bitMask0, 0x3, descriptor)
        // Reaching this line means bit 0x1 was set, so videos was assigned and !! holds.
        return Video(videos!!, index)
    }

    /**
     * The String and Int entries correspond to elements 0 and 1 in that order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Int.serializer()
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
