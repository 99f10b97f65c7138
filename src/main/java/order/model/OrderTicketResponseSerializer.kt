/*
 * Converts OrderTicketResponse to and from kotlinx.serialization formats through a six-element
 * descriptor whose indices 0..5 follow the constructor order. Only id and title are required. The
 * four nullable elements are optional, so deserialize leaves an absent one at null, which is also
 * its default, and serialize leaves out a null one unless the format asks for defaults. The
 * descriptor, childSerializers and the index cases must keep the same order. The file-level
 * Suppress gives access to library members marked internal.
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
object OrderTicketResponseSerializer : GeneratedSerializer<OrderTicketResponse> {
    override val descriptor: SerialDescriptor
    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "com.soldenor.modules.orders.list.data.model.OrderTicketResponse", this,
            6,
        )
        serialDescriptor.addElement("id", false)
        serialDescriptor.addElement("title", false)
        // true marks description, price, count and event as optional, mirroring their null
        // defaults in the data class.
        serialDescriptor.addElement("description", true)
        serialDescriptor.addElement("price", true)
        // count is the wire key for the quantity property, which holds a String, not a number.
        serialDescriptor.addElement("count", true)
        serialDescriptor.addElement("event", true)
        descriptor = serialDescriptor
    }
    /**
     * Elements 2..5 use nullable serializers; event goes through EventSummarySerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayListOf(
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        EventSummarySerializer.nullable,
    ).toTypedArray()
    override fun deserialize(decoder: Decoder): OrderTicketResponse {
        val descriptor: SerialDescriptor = this.descriptor
        var composite = decoder.beginStructure(descriptor)
        var shouldContinue = true
        // Bit n is set once element n has been read.
        var seen = 0
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var price: String? = null
        var quantity: String? = null
        var event: EventSummary? = null
        while (shouldContinue) {
            // DECODE_DONE ends the loop; any index outside 0..5 reaches the else branch and throws
            // UnknownFieldException.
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
                    title = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    description = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), description)
                    seen = seen or 4
                }
                3 -> {
                    price = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), price)
                    seen = seen or 8
                }
                4 -> {
                    quantity = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), quantity)
                    seen = seen or 16
                }
                5 -> {
                    // event is a nested structure, so EventSummarySerializer reads its contents; a
                    // null value is accepted.
                    event = composite.decodeNullableSerializableElement(descriptor, 5, EventSummarySerializer, event)
                    seen = seen or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // 3 is bits 1 and 2, for id and title. Example: {"id":"a","price":"5"} gives seen = 1 or 8
        // = 9, and 9 and 3 = 1, so it throws for title; {"id":"a","title":"b"} gives 3 and passes
        // with the rest null.
        if (3 != (seen and 3)) {
            throwMissingFieldException(
                seen,
                3,
                descriptor,
            )
        }
        // The optional fields need no bit test, because an absent key leaves the local at null,
        // the same as the constructor default.
        return OrderTicketResponse(
            id!!,
            title!!,
            description,
            price,
            quantity,
            event,
        )
    }
    override fun serialize(encoder: Encoder, value: OrderTicketResponse) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.title)
        // Each optional element is written only if it is non-null or the format asks for defaults,
        // so with defaults off a null key is dropped and reads back as null.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.description != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.description)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.price != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.price)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.quantity != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.quantity)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.event != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, EventSummarySerializer, value.event)
        }
        composite.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
