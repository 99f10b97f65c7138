/*
 * Holds a user profile for annotation-driven serialization. No property has a serial name, so keys
 * match property names such as phoneNumber, and omitted keys take the defaults shown.
 */
package app.serial.builtin2

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * classes and children stay raw JsonElement trees, with no typed decoding of their entries.
 */
@Serializable
data class UserProfileModel(
    val id: String = "",
    val email: String = "",
    val phoneNumber: String? = null,
    val name: String? = "",
    val fcmToken: String? = null,
    val image: String? = null,
    val address: String? = null,
    val gender: String? = null,
    val blocked: Boolean? = null,
    val type: String? = null,
    val accountTypeID: String? = null,
    val birthDate: String? = null,
    val countryCode: String? = null,
    val classes: List<JsonElement>? = null,
    val children: List<JsonElement>? = null,
)
