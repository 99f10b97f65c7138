/*
 * Reads and writes a SoldeNorNewListResponse with pagination at index 0 and data at index 1. The
 * items of the data list are handled by the serializer given at construction. deserialize collects
 * each field as the decoder reports its index and records a mask bit per field. serialize writes
 * each field itself and skips values that equal the class defaults.
 */
package app.model.serial

import Sb.g_2
import Tb.b_2
import Ub.D_2
import Ub.c0_2
import app.ui.util2.l_2
import kotlinx.serialization.UnknownFieldException

/**
 * Serializes a SoldeNorNewListResponse whose data elements are handled by typeSerializer.
 */
class SoldeNorNewListResponseSerializer(val typeSerializer: Qb.c_2<*>): D_2<SoldeNorNewListResponse<*>> {

    override val descriptor: g_2 = c0_2("com.soldenor.modules.base.data.model.SoldeNorNewListResponse", this, 2).also { descriptorBuilder ->
        descriptorBuilder.j("pagination", true)
        descriptorBuilder.j("data", true)
    }

    override fun childSerializers(): Array<Qb.c_2<*>> {
        return arrayOf(l_2.D(PaginationSerializer) , Ub.d_2(typeSerializer, 0))
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> {
        return arrayOf(typeSerializer)
    }




    override fun deserialize(decoder: Tb.c_2): SoldeNorNewListResponse<*> {

        var pagination: Pagination? = null
        var data: List<*>? = null
        var seen1 = 0

        decoder.c(this.descriptor).let { decoder ->
            var decodeDone = false

            while (!decodeDone) {
                when (val i = decoder.A(descriptor)) {
                    -1 -> decodeDone = true
                    0 -> {
                        pagination = decoder.w(descriptor, 0, PaginationSerializer, pagination) as Pagination?
                        seen1 = seen1 or 1
                    }
                    1-> {
                        data = decoder.g(descriptor, 1, Ub.d_2(typeSerializer, 0), data) as List<*>?
                        seen1 = seen1 or 2
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            decoder.b(descriptor)
        }

        // Fields never reported stay null here, and seen1 records which fields were read; for
        // example it is 2 when only data arrived.
        return SoldeNorNewListResponse(seen1, pagination, data, null)
    }



    override fun serialize(encoder: Tb.d_2, value: SoldeNorNewListResponse<*>) {
        val composite: b_2 = encoder.c(descriptor)

        val companion = SoldeNorNewListResponse.Companion
        // Pagination is written when L on the composite returns true or when it differs from
        // Pagination(), the default in SoldeNorNewListResponse. With L false and a default value
        // nothing is written for it, so changing that default changes the output.
        if (composite.L(descriptor) || value.pagination != Pagination())
            composite.W(
                descriptor,
                0,
                PaginationSerializer,
                value.pagination
            )
        // The same rule applies to data: an empty list is left out unless L returns true.
        if (composite.L(descriptor) || value.data != emptyList<Any?>())
            composite.i(
                descriptor,
                1, Ub.d_2(this.typeSerializer, 0),
                value.data
            )

        composite.b(descriptor)
    }

}
