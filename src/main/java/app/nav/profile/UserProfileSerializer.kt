/*
 * Converts UserProfile through kotlinx.serialization with one required, nullable string element,
 * userID. Because the value may be null, decoding and encoding use the nullable-element calls with
 * the plain String serializer. Bit 0x1 of seen records that userID was reported at all, whether
 * null or not. The UserProfile mask constructor throws when it was not. The Suppress annotation
 * permits use of normally hidden library members.
 */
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
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.UserProfile", this, 1).apply {
        // Required even though nullable: input must contain userID, if only as null.
        addElement("userID", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> {
        // The nullable wrapper tells the descriptor this element may hold null.
        return arrayOf(
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): UserProfile {
        var userID: String? = null
        var seen = 0
        var input = decoder.beginStructure(descriptor)
        var restart = true
        while (restart) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    restart = false
                }

                0 -> {
                    // Returns null for a null token and otherwise decodes with
                    // String.serializer().
                    userID = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = userID,
                    )
                    // Set even when the decoded value is null, so an explicit null counts as
                    // present.
                    seen = seen or 0x1
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        return UserProfile(
            seen = seen,
            userID = userID,
        )
    }

    override fun serialize(encoder: Encoder, value: UserProfile) {
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.userID)
        output.endStructure(descriptor)
    }
}
