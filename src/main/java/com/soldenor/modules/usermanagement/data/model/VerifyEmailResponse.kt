/*
 * Serializable response body that pairs a success string with an integer code.
 */
package com.soldenor.modules.usermanagement.data.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifyEmailResponse(
    val success: String,
    val code: Int
)
