/*
 * Serializes CartFees, which carries title, type, operator, amount and an optional promo_code_id.
 * The first four elements are required and always written; promo_code_id is written only when it
 * is non-null or when the format encodes defaults. Decoding records each element read in a bit
 * mask and throws if any of the first four bits is clear. It keeps promoCodeId only when its bit
 * is set and otherwise defaults it to null. Indexes 0 to 4 must match across the descriptor,
 * childSerializers, serialize and deserialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cart

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CartFeesSerializer : GeneratedSerializer<CartFees> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.cart.domain.CartFees") {
        element("title", String.serializer().descriptor, isOptional = false)
        element("type", String.serializer().descriptor, isOptional = false)
        element("operator", String.serializer().descriptor, isOptional = false)
        // amount is a Float, so it is encoded and decoded with the float-specific element calls
        // rather than a string call.
        element("amount", Float.serializer().descriptor, isOptional = false)
        element("promo_code_id", String.serializer().nullable.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Float.serializer(),
        String.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: CartFees) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.title)
            encodeStringElement(descriptor, 1, value.type)
            encodeStringElement(descriptor, 2, value.operator)
            encodeFloatElement(descriptor, 3, value.amount)
            // Example: a null promoCodeId under default Json settings produces no promo_code_id
            // key at all.
            if (shouldEncodeElementDefault(descriptor, 4) || value.promoCodeId != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.promoCodeId)
            }
        }
    }

    override fun deserialize(decoder: Decoder): CartFees {
        var title: String? = null
        var type: String? = null
        var operator: String? = null
        // 0.0F only fills the variable. It is never returned without a decoded value, because the
        // mask check below rejects input that lacks amount.
        var amount = 0.0F
        var promoCodeId: String? = null
        // Bit i is set once element i has been read.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        title = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        type = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        operator = decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        amount = decodeFloatElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        promoCodeId = decodeNullableSerializableElement(descriptor, 4, String.serializer(), promoCodeId)
                        // 0x10 marks promoCodeId. It lies outside the 0xF mask, so its absence
                        // never fails decoding.
                        seen = seen or 0x10
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // title, type, operator and amount are required.
        if ((seen and 0xF) != 0xF) {
            // Example: title, type and operator without amount give seen 7; 7 and 0xF is 7, not
            // 0xF, so the exception names amount.
            throwMissingFieldException(seen, 0xF, descriptor)
        }
        // The three required strings are non-null once their bits are set, so the !! assertions
        // hold.
        return CartFees(
            title = title!!,
            type = type!!,
            operator = operator!!,
            amount = amount,
            promoCodeId = if ((seen and 0x10) != 0) promoCodeId else null
        )
    }
}
