/*
 * Serializes PayCartParam as a one-element structure whose single key, subscription_id, is
 * required. Decoding loops over the element indexes the format yields and sets bit 1 in a mask
 * when the key is read. It throws a MissingFieldException if the loop ends without that key. Index
 * 0 must agree across the descriptor, childSerializers and both methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cart

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PayCartParamSerializer : GeneratedSerializer<PayCartParam> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.cart.domain.PayCartParam") {
        element("subscription_id", String.serializer().descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: PayCartParam) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.subscriptionID)
        }
    }

    override fun deserialize(decoder: Decoder): PayCartParam {
        var subscriptionID: String? = null
        // Bit i is set once element i has been read.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Any index other than 0 or DECODE_DONE raises UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        subscriptionID = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Example: an empty object leaves seen at 0; 0 and 1 is 0, so the exception names
        // subscription_id.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // Reaching this point means bit 1 is set, so subscriptionID holds a non-null string.
        return PayCartParam(
            subscriptionID = subscriptionID!!
        )
    }
}
