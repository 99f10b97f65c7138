/*
 * Encodes and decodes WebScreen as two elements: a nullable title at index 0 and a url string at
 * index 1. Both are registered as required, so decoding demands that both be present, even though
 * the class gives title a default. A title that is present may still be null. deserialize tracks
 * presence with one mask bit per element and checks both before constructing the screen.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object WebScreenSerializer : GeneratedSerializer<WebScreen>{
    /**
     * Because title is marked non-optional here, WebScreen's default of null is never used on
     * decode. The input must carry title, possibly as an explicit null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.WebScreen", this, 2).apply {
        addElement("title", false)
        addElement("url", false)
    }

    override fun serialize(encoder: Encoder, value: WebScreen) {
        val output = encoder.beginStructure(descriptor)
        // title is written even when it is null, which keeps it present for the required check on
        // decode.
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
        output.encodeStringElement(descriptor, 1, value.url)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): WebScreen {
        var bitMask0 = 0
        var title: String? = null
        var url: String? = null
        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // title is passed in as the previous value. It is still null unless title
                    // occurs more than once in the input.
                    title = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
                    // The bit is set even when the decoded title is null, because the mask tracks
                    // presence, not value.
                    bitMask0 = bitMask0 or 0x1
                    continue@loop
                }
                1 -> {
                    url = input.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                    continue@loop
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: input with url only gives bitMask0 of 0x2. Since 0x2 and 0x3 is 2, not 3,
        // decoding fails for the missing title.
        if(3 != (bitMask0 and 0x3)) throwMissingFieldException(bitMask0, 0x3, descriptor)
        return WebScreen(
            title,
            url!!
        )
    }

    /**
     * The nullable wrapper on the first entry matches title's type, and the order follows the
     * descriptor's elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer()
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
