/*
 * Converts UpdateResponse to and from kotlinx.serialization formats that have two optional
 * elements, access_token as a String and data as a User. deserialize reads element indices until
 * DECODE_DONE, storing each value in a local and setting its bit in a mask. The mask and both
 * values then go to the constructor. serialize hands element writing to the model's own write
 * method.
 */
package app.serial.builtin2

import com.soldenor.modules.usermanagement.data.model.UpdateResponse
import com.soldenor.modules.usermanagement.data.model.User
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object UpdateResponseSerializer : GeneratedSerializer<UpdateResponse> {
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.soldenor.modules.usermanagement.data.model.UpdateResponse"
    ) {
        element<String>("access_token", isOptional = true)
        element<User>("data", isOptional = true)
    }

    public override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer(), User.serializer())

    public override fun deserialize(decoder: Decoder): UpdateResponse {
        // Bit 0x1 marks access_token and 0x2 marks data; e.g. input with only data gives 0x2, and
        // input with both gives 0x3.
        var seen0: Int = 0
        var local0: String? = null
        var local1: User? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                val index: Int = decodeElementIndex(descriptor)
                // Indices other than 0 and 1 raise UnknownFieldException, so an element not in the
                // descriptor stops decoding.
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    0 -> {
                        local0 = decodeStringElement(descriptor, 0)
                        seen0 = seen0 or 0x1
                    }

                    1 -> {
                        local1 = decodeSerializableElement(descriptor, 1, User.serializer(),
                                local1)
                        seen0 = seen0 or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Missing elements stay null with their bits clear, which lets the constructor tell them
        // apart from values that were present.
        return UpdateResponse(seen0, local0, local1, null)
    }

    public override fun serialize(encoder: Encoder, `value`: UpdateResponse): Unit {
        encoder.encodeStructure(descriptor) {
            // The model's write method decides which elements get encoded.
            UpdateResponse.`write$Self$shared_release`(value, this, descriptor)
        }
    }
}
