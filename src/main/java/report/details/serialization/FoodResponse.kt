/*
 * Declares FoodResponse, with an extra constructor that rebuilds it from decoded values and a bit
 * mask of the fields actually present.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package report.details.serialization

import com.soldenor.modules.reports.details.data.model.CategoryResponse
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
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
            // 0xe is 0b1110, which covers status, category and description. For example, seen = 7
            // masks to 6, so throwMissingFieldException runs with the required mask 14.
            throwMissingFieldException(seen, 14, serializer().descriptor)
            null
        } else if ((seen and 1) == 0) {
            // id is kept only when bit 0 is set, so a passed value whose bit is clear becomes
            // null.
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
