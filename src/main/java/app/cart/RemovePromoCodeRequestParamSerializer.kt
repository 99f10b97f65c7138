/*
 * Serializes RemovePromoCodeRequestParam as two required string elements: subscription_id at index
 * 0 and promo_code_id at index 1. Encoding always writes both. Decoding accepts them in any order,
 * sets bit 1 or 2 in a mask for each element read, and after the loop throws a
 * MissingFieldException unless both bits are set. The index order is the reverse of
 * ApplyPromoCodeRequestParamSerializer, where the promo code comes first, so indexes must not be
 * copied between the two.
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
object RemovePromoCodeRequestParamSerializer : GeneratedSerializer<RemovePromoCodeRequestParam> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.cart.domain.RemovePromoCodeRequestParam") {
        element("subscription_id", String.serializer().descriptor, isOptional = false)
        element("promo_code_id", String.serializer().descriptor, isOptional = false)
    }

    /**
     * Order matches the descriptor: subscription_id, then promo_code_id.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: RemovePromoCodeRequestParam) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.subscriptionID)
            encodeStringElement(descriptor, 1, value.promoCodeID)
        }
    }

    override fun deserialize(decoder: Decoder): RemovePromoCodeRequestParam {
        var subscriptionID: String? = null
        var promoCodeID: String? = null
        // Bit i is set once element i has been read.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Elements may arrive in any order, and a repeated key overwrites the earlier
                // value.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        subscriptionID = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        promoCodeID = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Example: input with only promo_code_id gives seen 2; 2 and 3 is 2, not 3, so the
        // exception names subscription_id.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both bits are set, so both strings were assigned non-null values and the !! assertions
        // hold.
        return RemovePromoCodeRequestParam(
            subscriptionID = subscriptionID!!,
            promoCodeID = promoCodeID!!
        )
    }
}
