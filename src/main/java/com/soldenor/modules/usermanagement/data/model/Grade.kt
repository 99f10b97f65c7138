/*
 * Serializable grade entry whose id defaults to an empty string and title to null.
 */
package com.soldenor.modules.usermanagement.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Grade(
    val id: String = "",
    val title: String? = null
)
