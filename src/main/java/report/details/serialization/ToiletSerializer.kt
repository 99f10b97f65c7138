/*
 * Converts Toilet to and from a three-element structure. "toilet" at index 0 is read with K_2.a
 * into an Int?, and "type" and "place" at indices 1 and 2 are read with o0_2.a into strings.
 * deserialize tracks each index it meets in a bit mask passed to the Toilet constructor, and
 * serialize hands the field writing to Toilet.write$Self$shared_release.
 */
package report.details.serialization

import Ub.D_2
import Ub.K_2
import Ub.a0_2
import Ub.c0_2
import Ub.o0_2
import com.soldenor.modules.reports.details.data.model.Toilet
import kotlinx.serialization.UnknownFieldException

object ToiletSerializer : D_2<Toilet> {
    override val descriptor = c0_2(
        "com.soldenor.modules.reports.details.data.model.Toilet",
        ToiletSerializer,
        3
    ).apply {
        j("toilet", true)
        j("type", true)
        j("place", true)
    }

    /**
     * All three entries are wrapped and all three indices are read with w, but the first uses
     * K_2.a where the others use o0_2.a.
     */
    override fun childSerializers(): Array<Qb.c_2<*>> = arrayOf(
        tc.l_2.D(K_2.a),
        tc.l_2.D(o0_2.a),
        tc.l_2.D(o0_2.a)
    )

    override fun deserialize(decoder: Tb.c_2): Toilet {
        val descriptor = descriptor
        val composite = decoder.c(descriptor)
        var bits = 0
        var loop = true
        var toilet: Int? = null
        var type: String? = null
        var place: String? = null
        while (loop) {
            // Input with only type gives bits = 0b10 = 2, with toilet and place null. An unknown
            // index throws UnknownFieldException before the constructor runs.
            when (val idx = composite.A(descriptor)) {
                -1 -> {
                    loop = false
                }

                0 -> {
                    toilet = composite.w(descriptor, 0, K_2.a, toilet) as Int?
                    bits = bits or 0b1
                }

                1 -> {
                    type = composite.w(descriptor, 1, o0_2.a, type) as String?
                    bits = bits or 0b10
                }

                2 -> {
                    place = composite.w(descriptor, 2, o0_2.a, place) as String?
                    bits = bits or 0b100
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        composite.b(descriptor)
        return Toilet(bits, toilet, type, place, null)
    }

    override fun serialize(encoder: Tb.d_2, value : Toilet) {
        val decoder = encoder.c(descriptor)
        Toilet.`write$Self$shared_release`(value, decoder, descriptor)
        decoder.b(descriptor)
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> = a0_2.b
}
