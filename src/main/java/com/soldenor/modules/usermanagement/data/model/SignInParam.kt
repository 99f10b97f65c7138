/*
 * Serializable sign-in request where phone is the only non-nullable field, and password defaults
 * to empty rather than null.
 */
package com.soldenor.modules.usermanagement.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SignInParam(
    val phone: String = "",
    val password: String? = "",
    val confirmPassword: String? = null,
    val code: String? = null,
    val fcmToken: String? = null,
    val countryCode: String? = null
)
