/*
 * Encodes and decodes ApplyPromoCodeRequestParam as a two-element structure with the keys
 * promo_code and subscription_id. The descriptor fixes element indexes 0 and 1, and serialize,
 * deserialize and childSerializers all rely on them, so reordering elements means changing all
 * four places. Decoding reads elements in whatever order the format yields them and records each
 * one in a bit mask. It rejects input that lacks either key.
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
object ApplyPromoCodeRequestParamSerializer : GeneratedSerializer<ApplyPromoCodeRequestParam> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.cart.domain.ApplyPromoCodeRequestParam") {
        element("promo_code", String.serializer().descriptor, isOptional = false)
        element("subscription_id", String.serializer().descriptor, isOptional = false)
    }

    /**
     * Listed in the same index order as the descriptor: element 0, then element 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: ApplyPromoCodeRequestParam) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.promoCode)
            encodeStringElement(descriptor, 1, value.subscriptionID)
        }
    }

    override fun deserialize(decoder: Decoder): ApplyPromoCodeRequestParam {
        var promoCode: String? = null
        var subscriptionID: String? = null
        // Bit i is set once element i has been read.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Any index other than 0, 1 or DECODE_DONE raises UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // A repeated key overwrites the earlier value, and its bit stays set.
                        promoCode = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        subscriptionID = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Example: input with only promo_code sets seen to 1; 1 and 3 is 1, not 3, so a
        // MissingFieldException naming subscription_id is thrown instead of building the object.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both bits are set here, and decodeStringElement returns non-null strings, so the !!
        // assertions hold.
        return ApplyPromoCodeRequestParam(
            promoCode = promoCode!!,
            subscriptionID = subscriptionID!!
        )
    }
}
