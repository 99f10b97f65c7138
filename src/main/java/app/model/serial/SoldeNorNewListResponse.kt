package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A list answer with its pagination block; a missing field takes its default. The plugin
 * generates the serializer for each element type.
 */
@Serializable
@SerialName("com.soldenor.modules.base.data.model.SoldeNorNewListResponse")
data class SoldeNorNewListResponse<T>(
    val pagination: Pagination? = Pagination(),
    val data: List<T> = emptyList())
