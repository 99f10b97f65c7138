/*
 * Serializable short user summary of id, name and optional image.
 */
package com.soldenor.modules.usermanagement.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserMini(
    val id: String = "",
    val name: String = "",
    val image: String? = null
)
