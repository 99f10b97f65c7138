/*
 * Converts DailyLearningResponse to and from a structure with elements "id" at index 0 and "title"
 * at index 1. Reading sets one bit for each index it meets and passes the mask, both values and a
 * trailing null to the DailyLearningResponse constructor. Writing hands the fields to
 * DailyLearningResponse.write$Self$shared_release.
 */
package report.details.serialization

import Ub.D_2
import Ub.a0_2
import Ub.c0_2
import Ub.o0_2
import com.soldenor.modules.reports.details.data.model.DailyLearningResponse
import kotlinx.serialization.UnknownFieldException

object DailyLearningResponseSerializer : D_2<DailyLearningResponse> {
    override val descriptor: Sb.g_2 = c0_2(
        "com.soldenor.modules.reports.details.data.model.DailyLearningResponse",
        DailyLearningResponseSerializer,
        2
    ).apply {
        j("id", true)
        j("title", false)
    }

    /**
     * Index 0 is wrapped in tc.l_2.D and is read with w in deserialize, while index 1 is bare and
     * is read with m, so change both places together.
     */
    override fun childSerializers(): Array<Qb.c_2<*>> = arrayOf(
        tc.l_2.D(o0_2.a),
        o0_2.a
    )

    override fun deserialize(decoder: Tb.c_2): DailyLearningResponse {
        val descriptor = descriptor
        val composite = decoder.c(descriptor)
        var id: String? = null
        var bits = 0
        var title: String? = null
        var loop = true
        while (loop) {
            // Input carrying id and title gives bits = 0b11 = 3. With no elements, the loop ends
            // at the first -1 and bits stays 0.
            when (val idx = composite.A(descriptor)) {
                -1 -> {
                    loop = false
                }

                0 -> {
                    id = composite.w(descriptor, 0, o0_2.a, id) as String?
                    bits = bits or 0b1
                }

                1 -> {
                    title = composite.m(descriptor, 1)
                    bits = bits or 0b10
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        composite.b(descriptor)
        return DailyLearningResponse(bits, id, title, null)
    }

    override fun serialize(encoder: Tb.d_2, value: DailyLearningResponse) {
        encoder.c(descriptor).apply {
            DailyLearningResponse.`write$Self$shared_release`(
                value,
                this,
                descriptor
            )
            b(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> = a0_2.b
}
