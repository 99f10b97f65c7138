/*
 * Converts OrderItemDetails to and from kotlinx.serialization formats through a five-element
 * descriptor whose indices 0..4 follow the constructor order. The descriptor built in init,
 * childSerializers and the index cases in deserialize and serialize must all agree on that order,
 * so a new field has to go in at the same index in each. deserialize sets one bit per key it reads
 * and rejects input that lacks a required key. serialize writes the elements in index order and
 * may skip item_type. The file-level Suppress lets the code reach library members marked internal,
 * such as PluginGeneratedSerialDescriptor and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package order.model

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object OrderItemDetailsSerializer : GeneratedSerializer<OrderItemDetails> {
    override val descriptor: SerialDescriptor
    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "com.soldenor.modules.orders.list.data.model.OrderItemDetails", this,
            5,
        )
        // The second argument marks whether the key may be absent; only item_type is optional,
        // matching its default in the data class.
        serialDescriptor.addElement("id", false)
        serialDescriptor.addElement("quantity", false)
        serialDescriptor.addElement("amount", false)
        serialDescriptor.addElement("item_type", true)
        serialDescriptor.addElement("ticket", false)
        descriptor = serialDescriptor
    }
    /**
     * The order follows the descriptor indices; item_type uses a nullable serializer because type
     * is String? and may be null on the wire.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer(), String.serializer(), String.serializer().nullable, OrderTicketResponseSerializer)
    override fun deserialize(decoder: Decoder): OrderItemDetails {
        val descriptor: SerialDescriptor = this.descriptor
        var composite = decoder.beginStructure(descriptor)
        var shouldContinue = true
        // Bit n is set once element n has been read.
        var seen = 0
        var id: String? = null
        // Zero is only a placeholder, because the mask check below throws before construction if
        // quantity was never read.
        var quantity = 0
        var price: String? = null
        var type: String? = null
        var ticket: OrderTicketResponse? = null
        while (shouldContinue) {
            // DECODE_DONE marks the end of the structure; any index outside 0..4 is rejected.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    shouldContinue = false
                }
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    quantity = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    price = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    type = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), type)
                    seen = seen or 8
                }
                4 -> {
                    ticket = composite.decodeSerializableElement(descriptor, 4, OrderTicketResponseSerializer, ticket)
                    seen = seen or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // 23 is bits 1, 2, 4 and 16, which are the four required elements; item_type (8) is left
        // out. Example: input with id, quantity, amount and item_type but no ticket gives seen =
        // 15, and 15 and 23 = 7, so it throws.
        if (23 != (seen and 23)) {
            throwMissingFieldException(
                seen,
                23,
                descriptor,
            )
        }
        // The !! calls cannot fail here, because the mask check has already shown that id, amount
        // and ticket were set.
        return OrderItemDetails(
            id!!,
            quantity,
            price!!,
            if (seen and 8 == 0) {
                "ticket"
            } else {
                // Reached only when item_type was present, so an explicit null in the input stays
                // null; an absent key gives the "ticket" default instead.
                type
            },
            ticket!!,
        )
    }
    override fun serialize(encoder: Encoder, value: OrderItemDetails) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeIntElement(descriptor, 1, value.quantity)
        composite.encodeStringElement(descriptor, 2, value.price)
        // item_type is skipped when it equals the default "ticket", unless the format asks for
        // defaults; a null type differs from "ticket", so it is written out as null.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.type != "ticket") {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.type)
        }
        composite.encodeSerializableElement(descriptor, 4, OrderTicketResponseSerializer, value.ticket)
        composite.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
