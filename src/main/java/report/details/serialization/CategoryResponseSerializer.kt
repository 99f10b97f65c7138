/*
 * Converts CategoryResponse to and from a structure with elements "id" at index 0 and "name" at
 * index 1. deserialize accepts the indices in any order and records each one it meets in a bit
 * mask, which it passes to the constructor. serialize leaves the field writing to
 * CategoryResponse.write$Self$shared_release.
 */
package report.details.serialization

import Ub.D_2
import Ub.a0_2
import Ub.c0_2
import Ub.o0_2
import com.soldenor.modules.reports.details.data.model.CategoryResponse
import kotlinx.serialization.UnknownFieldException

object CategoryResponseSerializer : D_2<CategoryResponse> {
    override val descriptor = c0_2(
        "com.soldenor.modules.reports.details.data.model.CategoryResponse",
        CategoryResponseSerializer,
        2
    ).apply {
        j("id", true)
        j("name", false)
    }

    /**
     * Entries follow the descriptor's index order, and neither is wrapped, which matches the plain
     * m reads in deserialize.
     */
    override fun childSerializers(): Array<Qb.c_2<*>> = arrayOf(
        o0_2.a, o0_2.a
    )

    override fun deserialize(decoder: Tb.c_2): CategoryResponse {
        val descriptor = descriptor
        val composite = decoder.c(descriptor)
        var bits = 0
        var name: String? = null
        var id: String? = null
        var loop = true
        while (loop) {
            // Input holding only name leaves id null and gives bits = 0b10 = 2. A repeated index
            // replaces the stored value, and the OR leaves the mask unchanged.
            when (val idx = composite.A(descriptor)) {
                -1 -> {
                    loop = false
                }

                0 -> {
                    id = composite.m(descriptor, 0)
                    bits = bits or 0b1
                }

                1 -> {
                    name = composite.m(descriptor, 1)
                    bits = bits or 0b10
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        composite.b(descriptor)
        return CategoryResponse(bits, id, name, null)
    }

    override fun serialize(encoder: Tb.d_2, value : CategoryResponse) {
        val decoder = encoder.c(descriptor)
        CategoryResponse.`write$Self$shared_release`(value, decoder, descriptor)
        decoder.b(descriptor)
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> = a0_2.b
}
