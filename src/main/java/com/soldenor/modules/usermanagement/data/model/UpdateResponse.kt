/*
 * Serializable response pairing a token string with a User, both defaulting when absent.
 */
package com.soldenor.modules.usermanagement.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateResponse(
    val token: String = "",
    val data: User = User()
)
