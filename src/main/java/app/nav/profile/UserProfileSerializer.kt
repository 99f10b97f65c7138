@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.nav.profile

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
object UserProfileSerializer : GeneratedSerializer<UserProfile> {
    /**
     * Formats that record type names use this serial name, so keep it unchanged. userID is
     * required yet nullable.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.UserProfile", this, 1).apply {
        addElement("userID", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> {
        // With a nullable String, an explicit null decodes; only an absent element fails.
        return arrayOf(
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): UserProfile {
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
                    // Set regardless of the value, so a null userID still counts as present.
                    bits0 = bits0 or 0x1
                }

                else -> {
                    // Any index other than 0 is an element this descriptor does not declare.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        return UserProfile(
            seen = bits0,
            userID = local0,
        )
    }

    override fun serialize(encoder: Encoder, value: UserProfile) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val local0 = value.userID
        // Null is still written, because decoding fails when the element is missing.
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
        output.endStructure(descriptor)
    }
}
