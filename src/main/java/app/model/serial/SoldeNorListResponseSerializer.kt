/*
 * Reads and writes a SoldeNorListResponse whose fields total, current_page and data sit at indices
 * 0, 1 and 2 of the descriptor. The element serializer given at construction handles the items of
 * the data list. deserialize loops over the indices the decoder reports, stores each value and
 * records a bit per field in a mask. serialize passes the whole value to the model's
 * write$Self$shared_release.
 */
package app.model.serial

import Sb.g_2
import Tb.b_2
import Ub.D_2
import Ub.K_2
import Ub.c0_2
import com.soldenor.modules.base.data.model.SoldeNorListResponse
import kotlinx.serialization.UnknownFieldException

/**
 * Serializes a SoldeNorListResponse whose data elements are handled by typeSerializer.
 */
class SoldeNorListResponseSerializer(val typeSerializer: Qb.c_2<*>): D_2<SoldeNorListResponse<*>> {

    override val descriptor: g_2 = c0_2("com.soldenor.modules.base.data.model.SoldeNorListResponse", this, 3).also { descriptorBuilder ->
        descriptorBuilder.j("total", true)
        descriptorBuilder.j("current_page",true)
        descriptorBuilder.j("data", true)
    }

    override fun childSerializers(): Array<Qb.c_2<*>> {
        // The order must follow the descriptor's indices: two entries for total and current_page,
        // then the list serializer built from typeSerializer for data.
        return arrayOf(K_2.a , K_2.a, Ub.d_2(typeSerializer, 0))
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> {
        return arrayOf(typeSerializer)
    }




    override fun deserialize(decoder: Tb.c_2): SoldeNorListResponse<*> {
        var list: List<*>? = null

        var total = 0
        var currentPage = 0


        // Each field index sets its own bit: total sets 1, current_page 2 and data 4, so input
        // holding only total and data ends with 5.
        var seen1 = 0
        // Inside this block, decoder names the object returned by c, not the method parameter.
        decoder.c(this.descriptor).let { decoder ->
            var decodeDone = false

            while (!decodeDone) {
                when (val i = decoder.A(descriptor)) {
                    -1 -> decodeDone = true
                    0 -> {
                        total = decoder.e(descriptor, 0)
                        seen1 = seen1 or 1
                    }
                    1-> {
                        currentPage = decoder.e(descriptor, 1)
                        seen1 = seen1 or 2
                    }
                    2 -> {
                        list = decoder.g(descriptor, 2, Ub.d_2(typeSerializer, 0), list) as List<*>?
                        seen1 = seen1 or 4
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            decoder.b(descriptor)
        }

        return SoldeNorListResponse(seen1, total, currentPage,   list, null)
    }



    override fun serialize(encoder: Tb.d_2, value: SoldeNorListResponse<*>) {
        val composite: b_2 = encoder.c(descriptor)
        SoldeNorListResponse.`write$Self$shared_release`(value, composite, this.descriptor, typeSerializer)
        composite.b(descriptor)
    }

}
