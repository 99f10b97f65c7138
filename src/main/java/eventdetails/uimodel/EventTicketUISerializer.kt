/*
 * Hand-written KSerializer for EventTicketUI, attached through the class's @Serializable
 * annotation. The descriptor lists seven optional elements with indices 0 to 6. serialize writes
 * an element only when its value differs from the EventTicketUI constructor default, or when the
 * format asks for defaults. deserialize reads elements by index in any order and fills absent ones
 * with those same defaults. The descriptor order, the indices used in both methods and the
 * constructor defaults must therefore stay in step.
 */
package eventdetails.uimodel

import cart.uimodel.CartItemUIModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object EventTicketUISerializer : KSerializer<EventTicketUI> {
    /**
     * All elements are optional, so decoding accepts missing keys. Their order fixes the indices
     * used below. The nullable descriptors for price and the counts let an explicit null be read.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.reports.events.details.presentation.uimodel.EventTicketUI") {
        element("id", String.serializer().descriptor, isOptional = true)
        element("title", String.serializer().descriptor, isOptional = true)
        element("description", String.serializer().descriptor, isOptional = true)
        element("price", String.serializer().nullable.descriptor, isOptional = true)
        element("totalTicketsCount", Int.serializer().nullable.descriptor, isOptional = true)
        element("remaining", Int.serializer().nullable.descriptor, isOptional = true)
        element("userCartItem", CartItemUIModel.serializer().descriptor, isOptional = true)
    }

    // Elements equal to their defaults are skipped unless the format asks to encode defaults.
    override fun serialize(encoder: Encoder, value: EventTicketUI) {
        encoder.encodeStructure(descriptor) {
            // Each test mirrors a constructor default: the three text fields are skipped when
            // empty, and price and both counts are skipped when null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != "") encodeStringElement(
                descriptor,
                0,
                value.id
            )
            if (shouldEncodeElementDefault(descriptor, 1) || value.title != "") encodeStringElement(
                descriptor,
                1,
                value.title
            )
            if (shouldEncodeElementDefault(descriptor, 2) || value.description != "") encodeStringElement(
                descriptor,
                2,
                value.description
            )
            if (shouldEncodeElementDefault(descriptor, 3) || value.price != null) encodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),
                value.price
            )
            if (shouldEncodeElementDefault(descriptor,
                    4
                ) || value.totalTicketsCount != null
            ) encodeNullableSerializableElement(descriptor,
                4,
                Int.serializer(),
                value.totalTicketsCount)
            if (shouldEncodeElementDefault(descriptor, 5) || value.remaining != null) encodeNullableSerializableElement(
                descriptor,
                5,
                Int.serializer(),
                value.remaining
            )
            // The cart item is compared with a freshly built CartItemUIModel() using equals, so an
            // item equal to the default is left out.
            if (shouldEncodeElementDefault(descriptor,
                    6
                ) || value.userCartItem != CartItemUIModel()
            ) encodeSerializableElement(descriptor,
                6,
                CartItemUIModel.serializer(),
                value.userCartItem)
        }
    }

    /**
     * Example: the input {"title":"VIP","remaining":3} gives EventTicketUI("", "VIP", "", null,
     * null, 3, CartItemUIModel()).
     */
    override fun deserialize(decoder: Decoder): EventTicketUI {
        return decoder.decodeStructure(descriptor) {
            var id: String? = null
            var title: String? = null
            var description: String? = null
            var price: String? = null
            var totalTicketsCount: Int? = null
            var remaining: Int? = null
            var userCartItem: CartItemUIModel? = null

            // The loop reads until DECODE_DONE, so elements may arrive in any order. A repeated
            // key replaces the earlier value, and an index outside 0 to 6 throws
            // SerializationException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> id = decodeStringElement(descriptor, index)
                    1 -> title = decodeStringElement(descriptor, index)
                    2 -> description = decodeStringElement(descriptor, index)
                    3 -> price = decodeNullableSerializableElement(descriptor,
                        index,
                        String.serializer(),
                        price)
                    4 -> totalTicketsCount = decodeNullableSerializableElement(descriptor,
                        index,
                        Int.serializer(),
                        totalTicketsCount)
                    5 -> remaining = decodeNullableSerializableElement(descriptor,
                        index,
                        Int.serializer(),
                        remaining)
                    6 -> userCartItem = decodeSerializableElement(descriptor,
                        index,
                        CartItemUIModel.serializer(),
                        userCartItem)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
            // An absent string falls back to empty and an absent cart item to CartItemUIModel(),
            // which matches what serialize skips. Price and both counts stay null.
            EventTicketUI(id.orEmpty(),
                title.orEmpty(),
                description.orEmpty(),
                price,
                totalTicketsCount,
                remaining,
                userCartItem ?: CartItemUIModel())
        }
    }
}
