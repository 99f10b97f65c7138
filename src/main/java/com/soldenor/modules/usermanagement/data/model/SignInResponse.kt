/*
 * Serializable sign-in result; missing fields decode to an empty token, zero expiry and a default
 * User.
 */
package com.soldenor.modules.usermanagement.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SignInResponse(
    val token: String = "",
    val expires_at: Long = 0,
    val user: User = User()
)
