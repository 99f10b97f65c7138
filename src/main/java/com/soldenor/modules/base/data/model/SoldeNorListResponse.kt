package com.soldenor.modules.base.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing fields fall back to an empty first page: total 0, currentPage 1.
 */
@Serializable
data class SoldeNorListResponse<T>(
    val total: Int = 0,
    @SerialName("current_page")
    val currentPage: Int = 1,
    val data: List<T> = emptyList(),
)
