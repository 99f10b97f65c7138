/*
 * Converts OrderResponse to and from kotlinx.serialization formats using a seven-element
 * descriptor whose indices 0..6 follow the constructor order. Every element is registered as
 * required, so deserialize builds an object only once all seven keys have been read, and serialize
 * always writes all seven. The descriptor, childSerializers and the index cases must keep the same
 * order. The file-level Suppress gives access to the library members marked internal that the
 * descriptor and the missing-field error rely on.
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
object OrderResponseSerializer : GeneratedSerializer<OrderResponse> {
    override val descriptor: SerialDescriptor
    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "com.soldenor.modules.orders.list.data.model.OrderResponse", this,
            7,
        )
        // Each key here is the wire name from the matching @SerialName, or the property name when
        // there is none.
        serialDescriptor.addElement("order_id", false)
        serialDescriptor.addElement("number_of_items", false)
        serialDescriptor.addElement("total_price", false)
        // discount is marked non-optional even though its type is nullable, so the key must
        // appear, though its value may be null.
        serialDescriptor.addElement("discount", false)
        serialDescriptor.addElement("payment_method", false)
        serialDescriptor.addElement("date", false)
        serialDescriptor.addElement("status", false)
        descriptor = serialDescriptor
    }
    /**
     * Float.serializer().nullable lets element 3 carry null; the other elements are non-null
     * strings, plus one Int at index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayListOf(
        String.serializer(),
        Int.serializer(),
        String.serializer(),
        Float.serializer().nullable,
        String.serializer(),
        String.serializer(),
        String.serializer(),
    ).toTypedArray()
    override fun deserialize(decoder: Decoder): OrderResponse {
        val descriptor: SerialDescriptor = this.descriptor
        var composite = decoder.beginStructure(descriptor)
        var shouldContinue = true
        // Bit n is set once element n has been read.
        var seen = 0
        var id: String? = null
        // This 0 reaches the constructor only after number_of_items was read, since the mask check
        // throws otherwise.
        var numberOfItems = 0
        var totalPrice: String? = null
        var discount: Float? = null
        var paymentMethod: String? = null
        var date: String? = null
        var status: String? = null
        while (shouldContinue) {
            // DECODE_DONE marks the end of input; any other index outside 0..6 throws.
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
                    numberOfItems = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    totalPrice = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    // Reading an explicit null still sets bit 8, which is what lets a null
                    // discount pass the required check.
                    discount = composite.decodeNullableSerializableElement(descriptor, 3, Float.serializer(), discount)
                    seen = seen or 8
                }
                4 -> {
                    paymentMethod = composite.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    date = composite.decodeStringElement(descriptor, 5)
                    seen = seen or 32
                }
                6 -> {
                    status = composite.decodeStringElement(descriptor, 6)
                    seen = seen or 64
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // 127 is bits 1 through 64, covering all seven elements. Example: input without status
        // gives seen = 63, and 63 and 127 = 63, so throwMissingFieldException reports the missing
        // key from the descriptor.
        if (127 != (seen and 127)) {
            throwMissingFieldException(
                seen,
                127,
                descriptor,
            )
        }
        // After the mask check, every !! is backed by a set bit; discount is passed on as read,
        // null included.
        return OrderResponse(
            id!!,
            numberOfItems,
            totalPrice!!,
            discount,
            paymentMethod!!,
            date!!,
            status!!,
        )
    }
    override fun serialize(encoder: Encoder, value: OrderResponse) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeIntElement(descriptor, 1, value.numberOfItems)
        composite.encodeStringElement(descriptor, 2, value.totalPrice)
        // discount is written on every call, as an explicit null when the value is null, since the
        // element is required.
        composite.encodeNullableSerializableElement(descriptor, 3, Float.serializer(), value.discount)
        composite.encodeStringElement(descriptor, 4, value.paymentMethod)
        composite.encodeStringElement(descriptor, 5, value.date)
        composite.encodeStringElement(descriptor, 6, value.status)
        composite.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
