package report.details.serialization

import Ub.a0_2
import com.soldenor.modules.reports.details.data.model.CategoryResponse

@Qb.i_2
data class FoodResponse(
    val id: String? = null,
    val status: CategoryResponse,
    val category: CategoryResponse,
    val description: String?,
) {
    // Used by the serializer; `seen` holds one bit per decoded field and fields 1-3 are required.
    constructor(
        seen: Int,
        id: String?,
        status: CategoryResponse?,
        category: CategoryResponse?,
        description: String?,
    ) : this(
        id = if (14 != (seen and 0xe)) {
            a0_2.k(seen, 14, FoodResponseSerializer.descriptor)
            null
        } else if ((seen and 1) == 0) {
            null
        } else {
            id
        },
        status = status!!,
        category = category!!,
        description = description,
    )

    companion object
}
