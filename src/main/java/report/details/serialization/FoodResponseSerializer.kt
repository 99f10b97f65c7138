/*
 * Converts FoodResponse to and from a four-element structure with id, status, category and
 * description at indices 0 to 3. Reading sets one bit for each index it meets and hands the mask
 * to FoodResponse's secondary constructor, which rejects input that lacks any of indices 1 to 3.
 * Writing is done field by field here, with status and category going through
 * CategoryResponseSerializer.
 */
package report.details.serialization

import Ub.D_2
import Ub.a0_2
import Ub.c0_2
import Ub.o0_2
import app.gallery.serializers.JsonNamesAnnotation
import com.soldenor.modules.reports.details.data.model.CategoryResponse
import kotlinx.serialization.UnknownFieldException

object FoodResponseSerializer : D_2<FoodResponse> {
    override val descriptor = c0_2(
        "com.soldenor.modules.reports.details.data.model.FoodResponse",
        FoodResponseSerializer,
        4
    ).apply {
        j("id", true)
        j("status", false)
        j("category", false)
        // The JsonNamesAnnotation listing food_name and drink_name is added between category and
        // description, so keep it in that spot when reordering the j calls.
        k(
            JsonNamesAnnotation(
                arrayOf(
                    "food_name",
                    "drink_name",
                ),
                1,
            )
        )
        j("description", false)
    }

    /**
     * The wrapped entries at indices 0 and 3 match FoodResponse's nullable id and description. The
     * bare CategoryResponseSerializer entries match the non-null status and category.
     */
    override fun childSerializers(): Array<Qb.c_2<*>> = arrayOf(
        tc.l_2.D(o0_2.a),
        CategoryResponseSerializer,
        CategoryResponseSerializer,
        tc.l_2.D(o0_2.a)
    )

    override fun deserialize(decoder: Tb.c_2): FoodResponse {
        val descriptor = descriptor
        val composite = decoder.c(descriptor)
        var bits = 0
        var category: CategoryResponse? = null
        var description: String? = null
        var id: String? = null
        var status: CategoryResponse? = null
        var loop = true
        while (loop) {
            when (val idx = composite.A(descriptor)) {
                -1 -> {
                    loop = false
                }

                0 -> {
                    id = composite.w(descriptor, 0, o0_2.a, id) as String?
                    bits = bits or 0b1
                }

                1 -> {
                    status = composite.g(descriptor, 1, CategoryResponseSerializer, status) as CategoryResponse?
                    bits = bits or 0b10
                }

                // For example, input with status, category and description but no id gives bits =
                // 0b1110 = 14, which passes the required check and leaves id null.
                2 -> {
                    category = composite.g(
                        descriptor, 2, CategoryResponseSerializer, category
                    ) as CategoryResponse?
                    bits = bits or 0b100
                }

                3 -> {
                    description = composite.w(
                        descriptor, 3, o0_2.a, description
                    ) as String?
                    bits = bits or 0b1000
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        composite.b(descriptor)
        return FoodResponse(bits, id, status, category, description)
    }

    override fun serialize(encoder: Tb.d_2, value : FoodResponse) {
        encoder.c(descriptor).also {
            // id is written only when it is non-null or the L check passes. The other three
            // indices are written every time, and description is written even when it is null.
            if (it.L(descriptor) || value.id != null) {
                it.W(descriptor, 0, o0_2.a, value.id)
            }
            it.i(descriptor, 1, CategoryResponseSerializer, value.status)
            it.i(descriptor, 2, CategoryResponseSerializer, value.category)
            it.W(descriptor, 3, o0_2.a, value.description)
            it.b(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> = a0_2.b
}
