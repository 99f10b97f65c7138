package app.orders.domain

import Ub.D_2
import Ub.a0_2
import Ub.c0_2
import Ub.o0_2
import kotlinx.serialization.UnknownFieldException

object EventSummaryEntitySerializer : D_2<EventSummaryEntity> {
    /**
     * Indices 0 and 1 here must match childSerializers and the indices used in deserialize and
     * serialize.
     */
    override val descriptor: Sb.g_2 = c0_2("com.soldenor.modules.orders.list.domain.EventSummaryEntity", this, 2).also {
        it.j("id", false)
        it.j("title", false)
    }

    override fun childSerializers(): Array<Qb.c_2<*>> {
        return arrayOf(o0_2.a, o0_2.a)
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> {
        return a0_2.b
    }

    override fun deserialize(decoder: Tb.c_2): EventSummaryEntity {
        var id: String? = null
        var title: String? = null
        // Bit n is set once field n has been read; 0x3 means both.
        var seenFields = 0
        var continueDecoding = true
        val compositeDecoder = decoder.c(descriptor)
        while (continueDecoding) {
            // -1 marks the end of the object; any index other than 0 or 1 throws.
            val index = compositeDecoder.A(descriptor)
            when (index) {
                -1 -> continueDecoding = false
                0 -> { id = compositeDecoder.m(descriptor, 0); seenFields = seenFields or 0x1 }
                1 -> { title = compositeDecoder.m(descriptor, 1); seenFields = seenFields or 0x2 }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.b(descriptor)
        // both fields are required
        if ((seenFields and 0x3) != 0x3) {
            a0_2.k(seenFields, 0x3, descriptor)
        }
        return EventSummaryEntity(
            id = id!!,
            title = title!!,
        )
    }

    override fun serialize(encoder: Tb.d_2, value: EventSummaryEntity) {
        val compositeEncoder = encoder.c(descriptor)
        compositeEncoder.D(descriptor, 0, value.id)
        compositeEncoder.D(descriptor, 1, value.title)
        compositeEncoder.b(descriptor)
    }

}
