/*
 * Teacher record in which id and firstName default to empty strings, while lastName, image and
 * data default to null.
 */
package com.soldenor.modules.reports.details.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Teacher(
        val id: String = "",
        val firstName: String = "",
        val lastName: String? = null,
        val image: String? = null,
        val data: Extra? = null
)
