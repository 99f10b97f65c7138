/*
 * Serializes NurseryProfile with two elements: nurseryID, required but nullable, and
 * openingScreenIndex, an optional Int. deserialize starts openingScreenIndex at 0 and records bit
 * 0x1 or 0x2 as each element arrives. It gives the mask to the NurseryProfile mask constructor,
 * which enforces nurseryID and falls back to 0 for a missing index. serialize omits
 * openingScreenIndex when it equals 0 unless the format requests defaults, so encode and decode
 * agree on 0.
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
internal object NurseryProfileSerializer : GeneratedSerializer<NurseryProfile> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.NurseryProfile", this, 2).apply {
        addElement("nurseryID", false)
        // Optional: a missing openingScreenIndex is not an error and leaves bit 0x2 clear.
        addElement("openingScreenIndex", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order mirrors the element indexes: nullable string at 0, Int at 1.
        return arrayOf(
            String.serializer().nullable,
            Int.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): NurseryProfile {
        var nurseryID: String? = null
        var openingScreenIndex: Int = 0
        var seen = 0
        var input = decoder.beginStructure(descriptor)
        var restart = true
        while (restart) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    restart = false
                }

                0 -> {
                    nurseryID = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = nurseryID,
                    )
                    seen = seen or 0x1
                }

                1 -> {
                    // Sets bit 0x2 so the constructor keeps this value instead of its 0 fallback.
                    openingScreenIndex = input.decodeIntElement(descriptor, 1)
                    seen = seen or 0x2
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Example: input with nurseryID null and no index gives seen = 0x1 and
        // NurseryProfile(null, 0).
        return NurseryProfile(
            nurseryID = nurseryID,
            seen = seen,
            openingScreenIndex = openingScreenIndex,
        )
    }

    override fun serialize(encoder: Encoder, value: NurseryProfile) {
        val output = encoder.beginStructure(descriptor)
        val openingScreenIndex = value.openingScreenIndex
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.nurseryID)
        val encodedDefault = output.shouldEncodeElementDefault(descriptor, 1)
        // Example: openingScreenIndex 3 is always written; 0 is written only if
        // shouldEncodeElementDefault returned true.
        if (encodedDefault || openingScreenIndex != 0) {
            output.encodeIntElement(descriptor, 1, openingScreenIndex)
        }
        output.endStructure(descriptor)
    }
}
