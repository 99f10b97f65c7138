/*
 * Converts SubjectsResponse to and from a structure with id, title, note and pivot at indices 0 to
 * 3, where pivot is nested and handled by PivotSerializer. deserialize reads the indices in any
 * order and sets bits 0b1 through 0b1000 as each one appears. It then passes the mask and the
 * values to the SubjectsResponse constructor, while serialize hands the field writing to
 * SubjectsResponse.write$Self$shared_release.
 */
package report.details.serialization

import Ub.D_2
import Ub.a0_2
import Ub.c0_2
import Ub.o0_2
import com.soldenor.modules.reports.details.data.model.Pivot
import com.soldenor.modules.reports.details.data.model.SubjectsResponse
import kotlinx.serialization.UnknownFieldException

object SubjectsResponseSerializer : D_2<SubjectsResponse> {
    override val descriptor = c0_2(
        "com.soldenor.modules.reports.details.data.model.SubjectsResponse",
        SubjectsResponseSerializer,
        4
    ).apply {
        j("id", true)
        j("title", true)
        j("note", true)
        j("pivot", true)
    }

    /**
     * Only title at index 1 is unwrapped and read with m. The other three are wrapped and read
     * with w, so each entry here must agree with the read at its index.
     */
    override fun childSerializers(): Array<Qb.c_2<*>> = arrayOf(
        tc.l_2.D(o0_2.a),
        o0_2.a,
        tc.l_2.D(o0_2.a),
        tc.l_2.D(PivotSerializer)
    )

    override fun deserialize(decoder: Tb.c_2): SubjectsResponse {
        val descriptor = descriptor
        val composite = decoder.c(descriptor)
        var title: String? = null
        var note: String? = null
        var pivot: Pivot? = null
        var id: String? = null
        var bits = 0
        var loop = true
        while (loop) {
            // Input with only title and pivot gives bits = 0b1010 = 10 and leaves id and note
            // null.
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

                2 -> {
                    note = composite.w(
                        descriptor, 2, o0_2.a, note
                    ) as String?
                    bits = bits or 0b100
                }

                3 -> {
                    // PivotSerializer is named without an import, so it resolves from this
                    // package.
                    pivot = composite.w(descriptor, 3, PivotSerializer, pivot) as Pivot?
                    bits = bits or 0b1000
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        composite.b(descriptor)
        return SubjectsResponse(bits, id, title, note, pivot, null)
    }

    override fun serialize(encoder: Tb.d_2, value : SubjectsResponse) {
        encoder.c(descriptor).apply {
            SubjectsResponse.`write$Self$shared_release`(
                value,
                this,
                descriptor
            )
            b(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> = a0_2.b
}
