/*
 * Holds a user's profile as a kotlinx-serializable value. Every property has a default, so
 * decoding accepts input that omits any field, and the result falls back to empty strings, null or
 * an empty community list.
 */
package com.soldenor.modules.usermanagement.data.model

import com.soldenor.modules.community.data.model.CommunityModel
import kotlinx.serialization.Serializable

/**
 * Because blocked and mobileVerified are nullable, null is a separate state from false or 0, and
 * callers must handle all three.
 */
@Serializable
data class User(
    val id: String = "",
    val email: String = "",
    val phoneNumber: String? = null,
    val firstName: String = "",
    val lastName: String? = null,
    val fcmToken: String? = null,
    val image: String? = null,
    val address: String? = null,
    val gender: String? = null,
    val blocked: Boolean? = null,
    val type: String = "",
    val data: Extra? = null,
    val subjects: List<Subject>? = null,
    val communitiesModel: List<CommunityModel> = listOf(),
    val birthDate: String? = null,
    val mobileVerified: Int? = null,
    val countryCode: String? = null
)
