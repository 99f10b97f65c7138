/*
 * Holds three optional strings, all null by default, that UserManagementParamSerializer writes and
 * reads under the keys phone, country_code and verification_code.
 */
package app.serial.builtin2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = UserManagementParamSerializer::class)
data class UserManagementParam(
    @SerialName("phone")
    val phone: String? = null,

    @SerialName("country_code")
    val countryCode: String? = null,

    @SerialName("verification_code")
    val verificationCode: String? = null

)
