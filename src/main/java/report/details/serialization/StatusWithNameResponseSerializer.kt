/*
 * Converts StatusWithNameResponse, which holds one CategoryResponse under "status" at index 0, to
 * and from its serialized form. The nested value is read through CategoryResponseSerializer, and
 * its presence is recorded in bit 0b1 before the constructor call. Writing is handed to
 * StatusWithNameResponse.write$Self$shared_release.
 */
package report.details.serialization

import Ub.D_2
import Ub.a0_2
import Ub.c0_2
import com.soldenor.modules.reports.details.data.model.CategoryResponse
import com.soldenor.modules.reports.details.data.model.StatusWithNameResponse
import kotlinx.serialization.UnknownFieldException

object StatusWithNameResponseSerializer : D_2<StatusWithNameResponse> {
    override val descriptor: Sb.g_2 = c0_2(
        "com.soldenor.modules.reports.details.data.model.StatusWithNameResponse",
        StatusWithNameResponseSerializer,
        1
    ).apply {
        j("status", true)
    }

    /**
     * The entry wraps CategoryResponseSerializer in tc.l_2.D, and deserialize reads index 0 with
     * w, in step with it.
     */
    override fun childSerializers(): Array<Qb.c_2<*>> = arrayOf(
        tc.l_2.D(CategoryResponseSerializer)
    )

    override fun deserialize(decoder: Tb.c_2): StatusWithNameResponse {
        val descriptor = descriptor
        val composite = decoder.c(descriptor)
        var bits = 0
        var loop = true
        var statuses: CategoryResponse? = null
        while (loop) {
            // An empty structure ends the loop at once and yields bits = 0 with statuses null,
            // while a present status gives bits = 1.
            when (val idx = composite.A(descriptor)) {
                -1 -> {
                    loop = false
                }

                0 -> {
                    statuses = composite.w(
                        descriptor, 0, CategoryResponseSerializer, statuses
                    ) as CategoryResponse?
                    bits = bits or 0b1
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        composite.b(descriptor)
        return StatusWithNameResponse(bits, statuses, null)
    }

    override fun serialize(encoder: Tb.d_2, value : StatusWithNameResponse) {
        val decoder = encoder.c(descriptor)
        StatusWithNameResponse.`write$Self$shared_release`(value, decoder, descriptor)
        decoder.b(descriptor)
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> = a0_2.b
}
