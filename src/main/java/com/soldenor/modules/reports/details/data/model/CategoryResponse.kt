/*
 * Serializable category with a required name; id may be absent when decoding.
 */
package com.soldenor.modules.reports.details.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryResponse(
    val id: String = "",
    val name: String
)
