/*
 * Encodes and decodes WebViewScreen as a structure with one required string element, url, at index
 * 0. serialize writes only that element. deserialize loops over the reported indexes, flags url in
 * a mask when it appears, ends the structure, and throws rather than build a screen when url was
 * absent.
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
object WebViewScreenSerializer : GeneratedSerializer<WebViewScreen>{
    /**
     * The serial name is set here rather than taken from the class. false means url cannot be
     * omitted.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.WebViewScreen", this, 1).apply {
        addElement("url", false)
    }

    override fun serialize(encoder: Encoder, value: WebViewScreen) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.url)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): WebViewScreen {
        var bitMask0 = 0
        var url: String? = null
        val input = decoder.beginStructure(descriptor)
        // The decoder may report url at any point, and DECODE_DONE ends the loop.
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    url = input.decodeStringElement(descriptor, 0)
                    // Bit 0x1 is the record that url was decoded.
                    bitMask0 = bitMask0 or 0x1
                    continue@loop
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: for an empty structure, bitMask0 is 0, and 0 and 0x1 is 0, not 1, so the
        // missing-field exception fires.
        if(1 != (bitMask0 and 0x1)) throwMissingFieldException(bitMask0, 0x1, descriptor)
        // The mask check guarantees url was assigned, so the !! cannot fail.
        return WebViewScreen(url!!)
    }

    /**
     * The one entry must match element 0 of descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
