/*
 * Holds one user's profile, session token and related lists as a kotlinx-serializable value; every
 * property has a default, so decoding can skip absent keys and a no-argument call builds the empty
 * user.
 */
package com.soldenor.modules.usermanagement.presentation.entity

import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.usermanagement.data.model.Subject
import kotlinx.serialization.Serializable
import app.serial.builtin2.MiniChildModel

/**
 * Each nested property type, such as UserType, CommunityUI or MiniChildModel, needs its own
 * serializer for this class to encode and decode.
 */
@Serializable
data class UserEntity(
    val id: String = "",
    val email: String = "",
    val phoneNumber: String? = null,
    val username: String = "",
    val firstName: String = "",
    val lastName: String? = null,
    val fcmToken: String = "",
    val profileImage: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val blocked: Boolean = false,
    val type: UserType = UserType.GUEST,
    val token: String = "",
    val address: String? = null,
    val gender: Gender? = null,
    val communitiesUI: List<CommunityUI> = emptyList(),
    val subjects: List<Subject>? = null,
    val birthDate: String? = null,
    val mobileVerified: Boolean? = null,
    val countryCode: String? = "+20",
    val classes: List<ClassUI>? = null,
    val children: List<MiniChildModel>? = null,
) {
    /**
     * Only id decides emptiness, so a user with an empty id still counts as empty even if email or
     * token are filled, and empty() always passes this check.
     */
    fun isEmpty(): Boolean {
        return id.isEmpty()
    }

    companion object {
        /** The signed-out placeholder: a GUEST with no id. */
        fun empty() = UserEntity()
    }
}
