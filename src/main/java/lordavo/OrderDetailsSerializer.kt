/*
 * Converts OrderDetailsUIModel to and from an eleven-element structure in which every element is
 * optional and has a default. Decoding gathers values in any order and marks each index read as a
 * bit in a mask. After endStructure it substitutes the default for every unset bit. Encoding skips
 * an element whose value equals that same default unless the encoder asks for defaults. The
 * non-string serializers come from the lazy array in OrderDetailsUIModel's companion, indexed by
 * element position, so the descriptor order, that array and both methods must stay aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lordavo

import com.soldenor.modules.orders.list.data.model.OrderStatus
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

/**
 * The casts on the companion's Lazy values are unchecked, so a wrongly typed serializer in that
 * array would surface only when the element is encoded or decoded.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object OrderDetailsSerializer : GeneratedSerializer<OrderDetailsUIModel> {

    /**
     * Every element is flagged optional, so deserialize never reports a missing field. The order
     * here fixes indices 0 to 10, which every method below uses.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.orders.list.presentation.uimodel.OrderDetailsUIModel",
        this,
        11,
    ).apply {
        addElement("id", true)
        addElement("date", true)
        addElement("totalAmount", true)
        addElement("subTotalAmount", true)
        addElement("discount", true)
        addElement("status", true)
        addElement("items", true)
        addElement("paymentMethod", true)
        addElement("userNote", true)
        addElement("addition", true)
        addElement("deduction", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only slots 5, 6, 9 and 10 of the companion array are non-null, and the !! below fail if
        // those positions move.
        val lazySerializers = OrderDetailsUIModel.childSerializers
        val stringSerializer = String.serializer()
        // discount, userNote, addition and deduction are wrapped as nullable to match their
        // nullable properties.
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            lazySerializers[5]!!.value as KSerializer<*>,
            lazySerializers[6]!!.value as KSerializer<*>,
            stringSerializer,
            stringSerializer.nullable,
            (lazySerializers[9]!!.value as KSerializer<Any>).nullable,
            (lazySerializers[10]!!.value as KSerializer<Any>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): OrderDetailsUIModel {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val lazySerializers = OrderDetailsUIModel.childSerializers
        // Each local stays null until its index is read. The mask, not the null, tells whether it
        // was read.
        var items: List<*>? = null
        var addition: List<*>? = null
        var deduction: List<*>? = null
        var status: OrderStatus? = null
        var id: String? = null
        var date: String? = null
        var totalAmount: String? = null
        var subTotalAmount: String? = null
        var discount: String? = null
        var paymentMethod: String? = null
        var userNote: String? = null
        // Bit n set means element n was read, from 0x1 for id up to 0x400 for deduction.
        var seen = 0
        var reading = true
        while (reading) {
            // A repeated index overwrites the value, and the earlier value is passed as the
            // previous-value argument where the call takes one.
            when (val index = compositeDecoder.decodeElementIndex(serialDescriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    id = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    date = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    totalAmount = compositeDecoder.decodeStringElement(serialDescriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    subTotalAmount = compositeDecoder.decodeStringElement(serialDescriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    // An explicit null in the input still sets the bit, so an explicit null and an
                    // absent discount both end up as null.
                    discount = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor, 4, String.serializer(), discount
                    )
                    seen = seen or 0x10
                }
                5 -> {
                    // Decoded with the companion's lazily created OrderStatus serializer from slot
                    // 5.
                    status = compositeDecoder.decodeSerializableElement(
                        serialDescriptor, 5, lazySerializers[5]!!.value as KSerializer<OrderStatus>, status
                    )
                    seen = seen or 0x20
                }
                6 -> {
                    // Slot 6 supplies the list serializer for the order lines.
                    items = compositeDecoder.decodeSerializableElement(
                        serialDescriptor, 6, lazySerializers[6]!!.value as KSerializer<List<*>>, items
                    )
                    seen = seen or 0x40
                }
                7 -> {
                    paymentMethod = compositeDecoder.decodeStringElement(serialDescriptor, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    userNote = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor, 8, String.serializer(), userNote
                    )
                    seen = seen or 0x100
                }
                9 -> {
                    // addition and deduction use separate slots, 9 and 10, that hold the same kind
                    // of list serializer.
                    addition = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor, 9, lazySerializers[9]!!.value as KSerializer<List<*>>, addition
                    )
                    seen = seen or 0x200
                }
                10 -> {
                    deduction = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor, 10, lazySerializers[10]!!.value as KSerializer<List<*>>, deduction
                    )
                    seen = seen or 0x400
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Example for the defaults step: input with only id and status gives seen 0x21, so date,
        // the amounts and paymentMethod take their string default, items an empty list, and the
        // nullable fields null.
        compositeDecoder.endStructure(serialDescriptor)
        // Fields that were not read take their default values
        return OrderDetailsUIModel(
            if ((seen and 1) == 0) "" else id!!,
            if ((seen and 2) == 0) "" else date!!,
            if ((seen and 4) == 0) "" else totalAmount!!,
            if ((seen and 8) == 0) "" else subTotalAmount!!,
            if ((seen and 0x10) == 0) null else discount,
            if ((seen and 0x20) == 0) OrderStatus.PENDING else status!!,
            if ((seen and 0x40) == 0) emptyList<Any?>() else items!!,
            if ((seen and 0x80) == 0) "" else paymentMethod!!,
            if ((seen and 0x100) == 0) null else userNote,
            if ((seen and 0x200) == 0) null else addition,
            if ((seen and 0x400) == 0) null else deduction,
        )
    }

    /**
     * Each element is written only when shouldEncodeElementDefault allows it or its value differs
     * from the default deserialize fills in, so an omitted element decodes back to an equal value.
     */
    override fun serialize(encoder: Encoder, value: OrderDetailsUIModel) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        val lazySerializers = OrderDetailsUIModel.childSerializers
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.id != "") {
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.date != "") {
            compositeEncoder.encodeStringElement(serialDescriptor, 1, value.date)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.totalAmount != "") {
            compositeEncoder.encodeStringElement(serialDescriptor, 2, value.totalAmount)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.subTotalAmount != "") {
            compositeEncoder.encodeStringElement(serialDescriptor, 3, value.subTotalAmount)
        }
        // A nullable element is written only when it is non-null, or when defaults are requested,
        // in which case null is written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || value.discount != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), value.discount)
        }
        // Example: status PENDING is left out unless defaults are requested, while any other
        // status is always written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.status != OrderStatus.PENDING) {
            compositeEncoder.encodeSerializableElement(
                serialDescriptor, 5, lazySerializers[5]!!.value as KSerializer<OrderStatus>, value.status
            )
        }
        // This uses list equality, so any empty list counts as the default and is skipped.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.items != emptyList<Any?>()) {
            compositeEncoder.encodeSerializableElement(
                serialDescriptor, 6, lazySerializers[6]!!.value as KSerializer<List<*>>, value.items
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || value.paymentMethod != "") {
            compositeEncoder.encodeStringElement(serialDescriptor, 7, value.paymentMethod)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || value.userNote != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, String.serializer(), value.userNote)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || value.addition != null) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor, 9, lazySerializers[9]!!.value as KSerializer<List<*>>, value.addition
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || value.deduction != null) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor, 10, lazySerializers[10]!!.value as KSerializer<List<*>>, value.deduction
            )
        }
        // endStructure must follow the last element so the encoder can close the structure.
        compositeEncoder.endStructure(serialDescriptor)
    }
}
