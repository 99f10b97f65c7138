/*
 * Paging counters: when absent, total defaults to 0 and current_page to 1.
 */
package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.base.data.model.Pagination")
data class Pagination(
    val total: Int? = 0,
    val current_page: Int? = 1,
)
