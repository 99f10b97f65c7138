/*
 * Converts OrderDetailsResponse to and from kotlinx.serialization formats using a twelve-element
 * descriptor whose serial names differ from several property names (date is updated_at, items is
 * subscription_items). The list serializers for items, addition and deduction come from
 * OrderDetailsResponse.childSerializers, which childSerializers, deserialize and serialize all
 * index by the same element index. deserialize gathers values in locals and a presence bitmask,
 * requires the first nine elements, then builds the response. serialize always writes those nine
 * and writes the last three only when they are non-null or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package order.model

import app.cart.CartFees

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object OrderDetailsResponseSerializer : GeneratedSerializer<OrderDetailsResponse> {
    /**
     * Entry order sets indices 0 to 11. The first nine are all non-optional, including the
     * nullable discount, so discount must be present in input even when its value is null.
     * userNote, addition and deduction are optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.orders.list.data.model.OrderDetailsResponse", this, 12).apply {
            addElement(
                name = "id",
                isOptional = false
            )
            addElement(
                name = "updated_at",
                isOptional = false
            )
            addElement(name = "total", isOptional = false)
            addElement(
                name = "sub_total",
                isOptional = false
            )
            addElement(name = "status", isOptional = false)
            addElement(name = "discount", isOptional = false)
            addElement(
                name = "order_identifier",
                isOptional = false
            )
            addElement(
                name = "subscription_items",
                isOptional = false
            )
            addElement(
                name = "payment_method",
                isOptional = false
            )
            addElement(
                name = "userNote",
                isOptional = true
            )
            addElement(
                name = "addition",
                isOptional = true
            )
            addElement(
                name = "deduction",
                isOptional = true
            )
        }

    /**
     * Entries must line up with the descriptor indices. The casts to KSerializer<Any> are needed
     * because the table holds star-projected serializers and nullable requires a concrete non-null
     * type argument.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = OrderDetailsResponse.childSerializers
        return arrayOf(
            String.serializer(),        // id
            String.serializer(),        // date
            String.serializer(),        // totalPrice
            String.serializer(),        // subTotal
            String.serializer(),        // status
            Float.serializer().nullable,        // discount
            String.serializer(),        // orderIdentifier
            childSerializers[7]!!.value,        // items
            String.serializer(),        // paymentMethod
            String.serializer().nullable,        // userNote
            (childSerializers[10]!!.value as KSerializer<Any>).nullable,        // addition
            (childSerializers[11]!!.value as KSerializer<Any>).nullable        // deduction
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): OrderDetailsResponse {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor = descriptor)
        // Each lazy entry is created on its first .value and reused afterwards.
        val childSerializers = OrderDetailsResponse.childSerializers
        // Every local starts null, so optional elements left absent reach the constructor as null,
        // the same as the data class defaults.
        var userNote: String? = null
        var addition: List<CartFees>? = null
        var deduction: List<CartFees>? = null
        var id: String? = null
        var date: String? = null
        var totalPrice: String? = null
        var subTotal: String? = null
        var status: String? = null
        var discount: Float? = null
        var orderIdentifier: String? = null
        var items: List<OrderItemDetails>? = null
        var paymentMethod: String? = null
        // Element i sets bit 1 shl i, so index 8 sets 0x100 and index 11 sets 0x800. Bits 0 to 8
        // form the required mask 0x1ff.
        var seen = 0
        var decoding = true
        while (decoding) {
            // Unknown indices throw UnknownFieldException, and a repeated element overwrites the
            // earlier value.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    id = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    date = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    totalPrice = compositeDecoder.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    subTotal = compositeDecoder.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    status = compositeDecoder.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    // An explicit null still sets bit 0x20, which satisfies the required check
                    // even though discount stays null.
                    discount = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, Float.serializer(), discount)
                    seen = seen or 0x20
                }
                6 -> {
                    orderIdentifier = compositeDecoder.decodeStringElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    // The cast is unchecked; it relies on entry 7 of
                    // OrderDetailsResponse.childSerializers being a serializer for List<OrderItemDetails>.
                    items = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        7,
                        childSerializers[7]!!.value as KSerializer<List<OrderItemDetails>>,
                        items
                    )
                    seen = seen or 0x80
                }
                8 -> {
                    paymentMethod = compositeDecoder.decodeStringElement(descriptor, 8)
                    seen = seen or 0x100
                }
                9 -> {
                    userNote = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), userNote)
                    seen = seen or 0x200
                }
                10 -> {
                    // Slot 10 is read with !!, so it must stay non-null in the companion table. An
                    // explicit null in the input returns null with bit 0x400 still set.
                    addition = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        childSerializers[10]!!.value as KSerializer<List<CartFees>>,
                        addition
                    )
                    seen = seen or 0x400
                }
                11 -> {
                    deduction = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        childSerializers[11]!!.value as KSerializer<List<CartFees>>,
                        deduction
                    )
                    seen = seen or 0x800
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The first nine fields are required.
        if (511 != (seen and 0x1ff)) {
            // For example, input lacking payment_method has seen and 0x1ff = 0xff = 255, not 511,
            // so this throws with the found mask and the required mask 511.
            throwMissingFieldException(seen, 511, descriptor)
        }
        // The !! on the required values cannot fail after the check above, while discount,
        // userNote, addition and deduction pass through possibly null.
        return OrderDetailsResponse(
            id!!,
            date!!,
            totalPrice!!,
            subTotal!!,
            status!!,
            discount,
            orderIdentifier!!,
            items!!,
            paymentMethod!!,
            userNote,
            addition,
            deduction
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, `value`: OrderDetailsResponse) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor = descriptor)
        // The first nine elements are written unconditionally, matching their non-optional
        // descriptor entries.
        compositeEncoder.encodeStringElement(descriptor = descriptor, index = 0, value = value.id)
        compositeEncoder.encodeStringElement(descriptor = descriptor, index = 1, value = value.date)
        compositeEncoder.encodeStringElement(descriptor = descriptor, index = 2, value = value.totalPrice)
        compositeEncoder.encodeStringElement(descriptor = descriptor, index = 3, value = value.subTotal)
        compositeEncoder.encodeStringElement(descriptor = descriptor, index = 4, value = value.status)
        // discount is written even when null, so the output always carries the element that
        // decoding requires.
        compositeEncoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 5,
            serializer = Float.serializer(),
            value = value.discount
        )
        compositeEncoder.encodeStringElement(descriptor = descriptor, index = 6, value = value.orderIdentifier)
        // Read once here and reused for entries 7, 10 and 11 below.
        val childSerializers = OrderDetailsResponse.childSerializers
        // Unchecked cast; entry 7 must stay a serializer for List<OrderItemDetails>.
        compositeEncoder.encodeSerializableElement(
            descriptor = descriptor,
            index = 7,
            serializer = childSerializers[7]!!.value as KSerializer<List<OrderItemDetails>>,
            value = value.items
        )
        compositeEncoder.encodeStringElement(descriptor = descriptor, index = 8, value = value.paymentMethod)
        // Optional elements are skipped when null unless the format asks to encode defaults. Since
        // each default is null, decoding an omitted element restores the same value.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor = descriptor, index = 9) || value.userNote != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 9,
                serializer = String.serializer(),
                value = value.userNote
            )
        }
        // Same rule as userNote, with the same non-null requirement on slot 10 as in deserialize.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor = descriptor, index = 10) || value.addition != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 10,
                serializer = childSerializers[10]!!.value as KSerializer<List<CartFees>>,
                value = value.addition
            )
        }
        // Slot 11 follows the same rule for deduction.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor = descriptor, index = 11) || value.deduction != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 11,
                serializer = childSerializers[11]!!.value as KSerializer<List<CartFees>>,
                value = value.deduction
            )
        }
        // Closes the structure opened at the top, and runs after every conditional write.
        compositeEncoder.endStructure(descriptor = descriptor)
    }
}
