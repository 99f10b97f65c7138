/*
 * Subject entry in which only name is non-null and defaults to empty, while id, note and pivot
 * default to null.
 */
package com.soldenor.modules.reports.details.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SubjectsResponse(
        val id: String? = null,
        val name: String= "",
        val note: String? = null,
        val pivot: Pivot? = null,
)
