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
 * Element indices must match across the descriptor, childSerializers, deserialize and serialize; a
 * mismatch pairs values with the wrong names.
 */
@OptIn(InternalSerializationApi::class)
internal object NurseryProfileSerializer : GeneratedSerializer<NurseryProfile> {
    /**
     * Formats that record type names use this serial name, not the Kotlin class name, so keep it
     * unchanged. nurseryID is required; openingScreenIndex is optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.NurseryProfile", this, 2).apply {
        addElement("nurseryID", false)
        addElement("openingScreenIndex", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Order follows the element indices. Index 0 is nullable, so an explicit null decodes.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            Int.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): NurseryProfile {
        val descriptor = descriptor
        var local0: String? = null
        var local1: Int = 0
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
                    // Set even for a null value, so only an absent nurseryID fails in the
                    // constructor.
                    bits0 = bits0 or 0x1
                }

                1 -> {
                    local1 = input.decodeIntElement(descriptor, 1)
                    bits0 = bits0 or 0x2
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        return NurseryProfile(
            nurseryID = local0,
            seen = bits0,
            openingScreenIndex = local1,
        )
    }

    override fun serialize(encoder: Encoder, value: NurseryProfile) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val local0 = value.nurseryID
        val local1 = value.openingScreenIndex
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
        val encodedDefault = output.shouldEncodeElementDefault(descriptor, 1)
        // Skipped when equal to its default 0, unless the format asks for defaults; decoding then
        // restores 0.
        if (encodedDefault || local1 != 0) {
            output.encodeIntElement(descriptor, 1, local1)
        }
        output.endStructure(descriptor)
    }
}
