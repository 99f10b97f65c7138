/*
 * Converts TicketPurchaseResponse to and from kotlinx.serialization formats through an
 * eleven-element descriptor whose indices 0..10 match the constructor order. All eleven elements
 * are required: deserialize collects a bit per key and throws unless all are set, and serialize
 * writes every one. Only the tickets list does not use a built-in serializer. Its serializer comes
 * from index 10 of TicketPurchaseResponse.childSerializers, an array of Lazy serializers that is
 * resolved through Lazy.value when first needed. The file-level Suppress gives access to library
 * members marked internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package order.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TicketPurchaseResponseSerializer : GeneratedSerializer<TicketPurchaseResponse> {
    override val descriptor: SerialDescriptor
    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "com.soldenor.modules.orders.list.data.model.TicketPurchaseResponse", this,
            11,
        )
        serialDescriptor.addElement("id", false)
        serialDescriptor.addElement("sub_total", false)
        serialDescriptor.addElement("discount", false)
        serialDescriptor.addElement("total", false)
        // total_tickets is the only numeric element, read and written as Int; sub_total, discount,
        // total and the other counts and amounts travel as strings.
        serialDescriptor.addElement("total_tickets", false)
        serialDescriptor.addElement("total_reserved", false)
        serialDescriptor.addElement("total_revenue", false)
        serialDescriptor.addElement("user_id", false)
        serialDescriptor.addElement("created_at", false)
        serialDescriptor.addElement("updated_at", false)
        // tickets is required as well, so an empty list must still be sent under this key.
        serialDescriptor.addElement("tickets", false)
        descriptor = serialDescriptor
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only index 10 of the Lazy array is read; the other ten slots of the result are filled
        // directly with the built-in String and Int serializers.
        val lazyArray: Array<Lazy<KSerializer<*>>> = TicketPurchaseResponse.childSerializers
        val stringSerializer = String.serializer()
        return arrayListOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer, Int.serializer(), stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, lazyArray[10].value).toTypedArray()
    }
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): TicketPurchaseResponse {
        val descriptor: SerialDescriptor = this.descriptor
        var composite = decoder.beginStructure(descriptor)
        // Fetched before the loop, so the tickets case can take its serializer from index 10.
        val lazyArray: Array<Lazy<KSerializer<*>>> = TicketPurchaseResponse.childSerializers
        var shouldContinue = true
        // Bit n is set once element n has been read.
        var seen = 0
        var id: String? = null
        var subTotal: String? = null
        var discount: String? = null
        var total: String? = null
        // Zero is a placeholder that reaches the constructor only after total_tickets has set bit
        // 16.
        var totalTickets = 0
        var totalReserved: String? = null
        var totalRevenue: String? = null
        var userId: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var tickets: List<OrderTicketResponse>? = null
        while (shouldContinue) {
            // The -1 case below is the value of CompositeDecoder.DECODE_DONE, the end-of-structure
            // marker; any other index outside 0..10 throws UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    shouldContinue = false
                }
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    subTotal = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    discount = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    total = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    totalTickets = composite.decodeIntElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    totalReserved = composite.decodeStringElement(descriptor, 5)
                    seen = seen or 32
                }
                6 -> {
                    totalRevenue = composite.decodeStringElement(descriptor, 6)
                    seen = seen or 64
                }
                7 -> {
                    userId = composite.decodeStringElement(descriptor, 7)
                    seen = seen or 128
                }
                8 -> {
                    createdAt = composite.decodeStringElement(descriptor, 8)
                    seen = seen or 256
                }
                9 -> {
                    updatedAt = composite.decodeStringElement(descriptor, 9)
                    seen = seen or 512
                }
                10 -> {
                    // The Lazy entry is cast to a serializer of List<OrderTicketResponse> with no
                    // runtime check, which the UNCHECKED_CAST suppression allows, so the entry at
                    // index 10 must really handle that list type.
                    tickets = composite.decodeSerializableElement(descriptor, 10, lazyArray[10].value as KSerializer<List<OrderTicketResponse>>, tickets)
                    seen = seen or 1024
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // 2047 is 2^11 - 1, one bit for each of the eleven elements. Example: input missing only
        // tickets gives seen = 1023, and 1023 and 2047 = 1023, so it throws and reports the absent
        // key.
        if (2047 != (seen and 2047)) {
            throwMissingFieldException(
                seen,
                2047,
                descriptor,
            )
        }
        // Every !! here is backed by a bit that the mask check has already proved set, so none can
        // throw.
        return TicketPurchaseResponse(
            id!!,
            subTotal!!,
            discount!!,
            total!!,
            totalTickets,
            totalReserved!!,
            totalRevenue!!,
            userId!!,
            createdAt!!,
            updatedAt!!,
            tickets!!,
        )
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: TicketPurchaseResponse) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.subTotal)
        composite.encodeStringElement(descriptor, 2, value.discount)
        composite.encodeStringElement(descriptor, 3, value.total)
        composite.encodeIntElement(descriptor, 4, value.totalTickets)
        composite.encodeStringElement(descriptor, 5, value.totalReserved)
        composite.encodeStringElement(descriptor, 6, value.totalRevenue)
        composite.encodeStringElement(descriptor, 7, value.userId)
        composite.encodeStringElement(descriptor, 8, value.createdAt)
        composite.encodeStringElement(descriptor, 9, value.updatedAt)
        // Looks up the Lazy entry again through TicketPurchaseResponse.childSerializers and casts
        // it the same way as deserialize, so both directions take tickets from the same entry.
        composite.encodeSerializableElement(descriptor, 10, TicketPurchaseResponse.childSerializers[10].value as KSerializer<List<OrderTicketResponse>>, value.tickets)
        composite.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
