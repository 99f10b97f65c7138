/*
 * Serializable record whose id defaults to empty, while title and gradeID default to null.
 */
package com.soldenor.modules.usermanagement.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StudentClassProfile(
    val id: String = "",
    val title: String? = null,
    val gradeID: String? = null,
)
