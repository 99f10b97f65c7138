package com.soldenor.modules.base.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and first_name are required; absent last_name or image decode as null.
 */
@Serializable
data class UserModel(
    val id: String,
    @SerialName("first_name")
    val firstName: String,
    @SerialName("last_name")
    val lastName: String? = null,
    val image: String? = null,
)
