/*
 * Holds phone, password, confirmation, verification code, token and country code for
 * serialization. Three properties are renamed to snake_case keys, and every property has a
 * default.
 */
package app.serial.builtin2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePasswordParam(
    val phone: String = "",
    val password: String? = "",
    @SerialName("password_confirmation") val confirmPassword: String? = null,
    @SerialName("verification_code") val code: String? = null,
    val fcmToken: String? = null,
    @SerialName("country_code") val countryCode: String = "+20"
)
