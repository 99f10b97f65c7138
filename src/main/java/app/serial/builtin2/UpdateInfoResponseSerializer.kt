/*
 * Converts UpdateInfoResponse to and from kotlinx.serialization formats that have one optional
 * element, data, of type User. deserialize reads element indices from the decoder until
 * DECODE_DONE and records in a bit mask whether data appeared. That mask goes to the constructor,
 * while serialize leaves element writing to the model's own write method.
 */
package app.serial.builtin2

import com.soldenor.modules.usermanagement.data.model.UpdateInfoResponse
import com.soldenor.modules.usermanagement.data.model.User
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
internal object UpdateInfoResponseSerializer : GeneratedSerializer<UpdateInfoResponse> {
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.soldenor.modules.usermanagement.data.model.UpdateInfoResponse"
    ) {
        element<User>("data", isOptional = true)
    }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(User.serializer())

    public override fun deserialize(decoder: Decoder): UpdateInfoResponse {
        // Bit 0x1 means data was present; the mask passed on is 0x1 when it appeared and 0 when it
        // did not.
        var seen0: Int = 0
        var local0: User? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                val index: Int = decodeElementIndex(descriptor)
                // DECODE_DONE ends the loop; any index other than 0 raises UnknownFieldException.
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    0 -> {
                        local0 = decodeSerializableElement(descriptor, 0, User.serializer(),
                                local0)
                        seen0 = seen0 or 0x1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // If data never appeared, local0 stays null and the mask stays 0.
        return UpdateInfoResponse(seen0, local0, null)
    }

    public override fun serialize(encoder: Encoder, `value`: UpdateInfoResponse): Unit {
        encoder.encodeStructure(descriptor) {
            // Which elements get written, and when, is decided inside write$Self$shared_release.
            UpdateInfoResponse.`write$Self$shared_release`(value, this, descriptor)
        }
    }
}
