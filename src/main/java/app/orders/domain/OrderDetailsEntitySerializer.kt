/*
 * Converts OrderDetailsEntity to and from an eleven-element structure whose indexes follow the
 * descriptor list. deserialize sets one bit per decoded index and requires the low eight bits.
 * serialize writes the fields in index order and may leave out the last three when they are null.
 * status, items, addition and deduction take their serializers from
 * OrderDetailsEntity.lazySerializers at the same index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.orders.domain

import com.soldenor.modules.orders.list.data.model.OrderStatus
import Ub.D_2
import Ub.a0_2
import Ub.c0_2
import Ub.o0_2
import kotlinx.serialization.UnknownFieldException
import app.ui.util2.l_2

object OrderDetailsEntitySerializer : D_2<OrderDetailsEntity> {
    /**
     * Reordering these entries without changing childSerializers, deserialize and serialize would
     * put values under the wrong indexes.
     */
    override val descriptor: Sb.g_2 = c0_2(
        "com.soldenor.modules.orders.list.domain.OrderDetailsEntity", this, 11)
        .also {
            it.j("id", false)
            it.j("date", false)
            it.j("totalPrice", false)
            it.j("subTotalPrice", false)
            it.j("status", false)
            it.j("discount", false)
            it.j("items", false)
            it.j("paymentMethod", false)
            // Only userNote, addition and deduction are flagged true. discount is flagged false
            // although it is nullable, so it must be present even when its value is null.
            it.j("userNote", true)
            it.j("addition", true)
            it.j("deduction", true)
        }

    override fun childSerializers(): Array<Qb.c_2<*>> {
        val lazySerializers = OrderDetailsEntity.lazySerializers
        // Entries follow descriptor order; those at 5, 8, 9 and 10 are wrapped in l_2.D, matching
        // the fields read with w and written with W below.
        return arrayOf(o0_2.a, o0_2.a, o0_2.a, o0_2.a, lazySerializers[4]!!.value as Qb.c_2<*>, l_2.D(o0_2.a), lazySerializers[6]!!.value as Qb.c_2<*>, o0_2.a, l_2.D(o0_2.a), l_2.D(lazySerializers[9]!!.value as Qb.c_2<*>), l_2.D(lazySerializers[10]!!.value as Qb.c_2<*>))
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> {
        return a0_2.b
    }

    override fun deserialize(decoder: Tb.c_2): OrderDetailsEntity {
        var id: String? = null
        var date: String? = null
        var totalPrice: String? = null
        var subTotalPrice: String? = null
        var status: OrderStatus? = null
        var discount: String? = null
        var items: List<*>? = null
        var paymentMethod: String? = null
        var userNote: String? = null
        var addition: List<*>? = null
        var deduction: List<*>? = null
        // Bit n marks index n as decoded, from 0x1 for id up to 0x400 for deduction.
        var seenFields = 0
        var continueDecoding = true
        val compositeDecoder = decoder.c(descriptor)
        val lazySerializers = OrderDetailsEntity.lazySerializers
        while (continueDecoding) {
            val index = compositeDecoder.A(descriptor)
            // An index of -1 ends the loop, and any index outside 0 to 10 throws
            // UnknownFieldException.
            when (index) {
                -1 -> continueDecoding = false
                0 -> { id = compositeDecoder.m(descriptor, 0); seenFields = seenFields or 0x1 }
                1 -> { date = compositeDecoder.m(descriptor, 1); seenFields = seenFields or 0x2 }
                2 -> { totalPrice = compositeDecoder.m(descriptor, 2); seenFields = seenFields or 0x4 }
                3 -> { subTotalPrice = compositeDecoder.m(descriptor, 3); seenFields = seenFields or 0x8 }
                // The current value goes in as the last argument of g or w, and a repeated
                // element's later decode replaces the earlier one.
                4 -> { status = compositeDecoder.g(descriptor, 4, lazySerializers[4]!!.value as Qb.c_2<Any?>, status) as OrderStatus?; seenFields = seenFields or 0x10 }
                5 -> { discount = compositeDecoder.w(descriptor, 5, o0_2.a, discount) as String?; seenFields = seenFields or 0x20 }
                6 -> { items = compositeDecoder.g(descriptor, 6, lazySerializers[6]!!.value as Qb.c_2<Any?>, items) as List<*>?; seenFields = seenFields or 0x40 }
                7 -> { paymentMethod = compositeDecoder.m(descriptor, 7); seenFields = seenFields or 0x80 }
                8 -> { userNote = compositeDecoder.w(descriptor, 8, o0_2.a, userNote) as String?; seenFields = seenFields or 0x100 }
                9 -> { addition = compositeDecoder.w(descriptor, 9, lazySerializers[9]!!.value as Qb.c_2<Any?>, addition) as List<*>?; seenFields = seenFields or 0x200 }
                10 -> { deduction = compositeDecoder.w(descriptor, 10, lazySerializers[10]!!.value as Qb.c_2<Any?>, deduction) as List<*>?; seenFields = seenFields or 0x400 }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.b(descriptor)
        // the first eight fields are required
        if ((seenFields and 0xff) != 0xff) {
            // If only discount is missing, seenFields is 0xdf, and 0xdf and 0xff is 0xdf, so
            // a0_2.k gets the seen bits and the mask. Bits 0x100 to 0x400 lie outside the mask, so
            // a missing optional field never fails here.
            a0_2.k(seenFields, 0xff, descriptor)
        }
        // Optional fields that were never seen stay null, which equals their constructor defaults.
        return OrderDetailsEntity(
            id = id!!,
            date = date!!,
            totalPrice = totalPrice!!,
            subTotalPrice = subTotalPrice!!,
            status = status!!,
            discount = discount,
            items = items!!,
            paymentMethod = paymentMethod!!,
            userNote = userNote,
            addition = addition,
            deduction = deduction,
        )
    }

    override fun serialize(encoder: Tb.d_2, value: OrderDetailsEntity) {
        val compositeEncoder = encoder.c(descriptor)
        compositeEncoder.D(descriptor, 0, value.id)
        compositeEncoder.D(descriptor, 1, value.date)
        compositeEncoder.D(descriptor, 2, value.totalPrice)
        compositeEncoder.D(descriptor, 3, value.subTotalPrice)
        val lazySerializers = OrderDetailsEntity.lazySerializers
        compositeEncoder.i(descriptor, 4, lazySerializers[4]!!.value as Qb.c_2<Any?>, value.status)
        compositeEncoder.W(descriptor, 5, o0_2.a, value.discount)
        compositeEncoder.i(descriptor, 6, lazySerializers[6]!!.value as Qb.c_2<Any?>, value.items)
        compositeEncoder.D(descriptor, 7, value.paymentMethod)
        // When L(descriptor) is false, a null optional field is left out and reads back as null.
        // discount is always written, even when null.
        if (compositeEncoder.L(descriptor) || value.userNote != null) compositeEncoder.W(descriptor, 8, o0_2.a, value.userNote)
        if (compositeEncoder.L(descriptor) || value.addition != null) compositeEncoder.W(descriptor, 9, lazySerializers[9]!!.value as Qb.c_2<Any?>, value.addition)
        if (compositeEncoder.L(descriptor) || value.deduction != null) compositeEncoder.W(descriptor, 10, lazySerializers[10]!!.value as Qb.c_2<Any?>, value.deduction)
        compositeEncoder.b(descriptor)
    }

}
