/*
 * Reads and writes Application2 as a two-element structure: communityParam, a required string, and
 * applicationUI, an optional nullable string. deserialize tracks arrivals in one mask, bit 0x1 for
 * communityParam and bit 0x2 for applicationUI. It passes the mask and both raw values to
 * Application2's three-argument constructor. serialize always writes communityParam but writes
 * applicationUI only when it is non-null or the format asks for defaults.
 */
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
internal object ApplicationSerializer : GeneratedSerializer<Application2> {
    /**
     * 2 is the element count; the addElement calls must supply exactly that many names, in index
     * order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.Application", this, 2).apply {
        addElement("communityParam", false)
        // true marks applicationUI optional, so inputs may leave it out.
        addElement("applicationUI", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): Application2 {
        val descriptor = descriptor
        var local0: String? = null
        var bits0 = 0
        var local1: String? = null
        var input = decoder.beginStructure(descriptor)
        var restart = true
        while (restart) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    restart = false
                }

                0 -> {
                    // local0 stays null until index 0 arrives; the mask, not the value, says
                    // whether it did.
                    local0 = input.decodeStringElement(descriptor, 0)
                    bits0 = bits0 or 0x1
                }

                1 -> {
                    local1 = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = String.serializer(),
                        previousValue = local1,
                    )
                    // Example: input with only communityParam ends with bits0 = 0x1; with both
                    // elements, 0x3.
                    bits0 = bits0 or 0x2
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        return Application2(bits0, local0, local1)
    }

    override fun serialize(encoder: Encoder, value: Application2) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val local0 = value.communityParam
        val local1 = value.applicationUI
        output.encodeStringElement(descriptor, 0, local0)
        // Example: applicationUI = null under a format that skips defaults leaves element 1 out;
        // any non-null value is always written.
        val encodedDefault = output.shouldEncodeElementDefault(descriptor, 1)
        if (encodedDefault || local1 != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
        }
        output.endStructure(descriptor)
    }
}
