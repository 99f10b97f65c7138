/*
 * Converts VerifyEmailResponse to and from two elements: string success at position 0 and integer
 * code at position 1. deserialize gathers them in any order, records in a bitmask which ones
 * arrived and builds the response through its seen1 constructor. serialize writes both elements on
 * every call.
 */
package app.serial.builtin2

import com.soldenor.modules.usermanagement.data.model.VerifyEmailResponse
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

object VerifyEmailResponseDefaultSerializer : KSerializer<VerifyEmailResponse> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.soldenor.modules.usermanagement.data.model.VerifyEmailResponse") {
            // Neither element is marked optional, so the descriptor reports both as required.
            element<String>("success")
            element<Int>("code")
        }

    override fun deserialize(decoder: Decoder): VerifyEmailResponse = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        var success: String? = null
        // If code never arrives it stays 0, and if success never arrives it stays null, with the
        // matching bit of bitMask0 left clear. An input with both elements gives a mask of 3.
        var code = 0
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break

                0 -> {
                    success = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    code = decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        VerifyEmailResponse(
            seen1 = bitMask0,
            success = success,
            code = code,
            serializationConstructorMarker = null
        )
    }

    override fun serialize(encoder: Encoder, value: VerifyEmailResponse) {
        return encoder.encodeStructure(descriptor) {
            // There is no default check here, so both values are encoded whatever the format's
            // default settings are.
            encodeStringElement(descriptor, 0, value.success)
            encodeIntElement(descriptor, 1, value.code)
        }
    }
}
