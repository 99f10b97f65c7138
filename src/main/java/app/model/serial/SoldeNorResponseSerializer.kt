/*
 * Reads and writes a SoldeNorResponse that holds a single field, data at index 0. Its value is
 * handled directly by the serializer passed in rather than wrapped as a list. The decode loop
 * stores data and sets mask bit 1. Writing is left to the model's write$Self$shared_release.
 */
package app.model.serial

import Sb.g_2
import Tb.b_2
import Ub.D_2
import Ub.c0_2
import com.soldenor.modules.base.data.model.SoldeNorResponse
import kotlinx.serialization.UnknownFieldException

class SoldeNorResponseSerializer(val typeSerializer: Qb.c_2<*>): D_2<SoldeNorResponse<*>> {

    override val descriptor: g_2 = c0_2("com.soldenor.modules.base.data.model.SoldeNorResponse", this, 1).also { descriptorBuilder ->
        descriptorBuilder.j("data", false)
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> {
        return arrayOf(typeSerializer)
    }


    override fun childSerializers(): Array<Qb.c_2<*>> {
        // The one child is typeSerializer itself, which matches data's single descriptor index.
        return arrayOf(typeSerializer)
    }


    override fun deserialize(decoder: Tb.c_2): SoldeNorResponse<*> {
        var data: Any? = null

        var seen1 = 0
        decoder.c(this.descriptor).let { decoder ->
            var decodeDone = false
            while (!decodeDone) {
                 when (val i = decoder.A(descriptor)) {
                     -1 -> decodeDone = true
                     0 -> {
                         data = decoder.g(descriptor,0, typeSerializer, data)
                         seen1 = seen1 or 1
                     }

                     else -> throw UnknownFieldException(i)
                }
            }
            decoder.b(descriptor)
        }

        // seen1 is 1 if data was read and 0 otherwise; in the second case data stays null.
        return SoldeNorResponse(seen1=seen1, data= data, null)
    }



    override fun serialize(encoder: Tb.d_2, value: SoldeNorResponse<*>) {
        val composite: b_2 = encoder.c(descriptor)
        SoldeNorResponse.`write$Self$shared_release`(value, composite, this.descriptor, this.typeSerializer)
        composite.b(descriptor)
    }

}
