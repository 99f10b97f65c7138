/*
 * Converts Extra, a single-element structure with "subject_title" at index 0, to and from its
 * serialized form. deserialize records in bit 0b1 whether that index appeared and passes the
 * result to the Extra constructor. serialize hands the field writing to
 * Extra.write$Self$shared_release.
 */
package report.details.serialization

import Ub.D_2
import Ub.a0_2
import Ub.c0_2
import Ub.o0_2
import com.soldenor.modules.reports.details.data.model.Extra
import kotlinx.serialization.UnknownFieldException

object ExtraSerializer : D_2<Extra> {
    override val descriptor = c0_2(
        "com.soldenor.modules.reports.details.data.model.Extra",
        ExtraSerializer,
        1
    ).apply {
        j("subject_title", false)
    }

    /**
     * The single entry is wrapped, which matches the w read of index 0.
     */
    override fun childSerializers(): Array<Qb.c_2<*>> = arrayOf(
        tc.l_2.D(o0_2.a)
    )

    override fun deserialize(decoder: Tb.c_2): Extra {
        val descriptor = descriptor
        val composite = decoder.c(descriptor)
        var bits = 0
        var subjectTitle: String? = null
        var loop = true
        while (loop) {
            // Any index other than -1 or 0 raises UnknownFieldException. If subject_title never
            // appears, subjectTitle stays null and bits stays 0.
            when (val idx = composite.A(descriptor)) {
                -1 -> {
                    loop = false
                }

                0 -> {
                    subjectTitle = composite.w(descriptor, 0, o0_2.a, subjectTitle) as String?
                    bits = bits or 0b1
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        composite.b(descriptor)
        return Extra(bits, subjectTitle, null)
    }

    override fun serialize(encoder: Tb.d_2, value: Extra) {
        encoder.c(descriptor).apply {
            Extra.`write$Self$shared_release`(value, this, descriptor)
            b(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> = a0_2.b
}
