/*
 * Holds one serializable user record and derives a display name, a combined nursery list, a
 * dual-role flag and an image location from its nullable fields.
 */
package com.soldenor.modules.user.domain.entity

import entities.ReviewInfo
import entities.UserStudentEntity
import media.MediaLocation
import com.obberex.core.contract.UserType
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.countries.data.model.Country
import kotlinx.serialization.Serializable

@Serializable
data class UserEntity(
    val id: String,
    val email: String? = null,
    val mobile: String,
    val firstName: String,
    val lastName: String? = null,
    val image: String? = null,
    val type: UserType,
    val gender: Gender,
    val dateOfBirth: String,
    val mobileVerified: Boolean,
    val country: Country? = null,
    val students: List<UserStudentEntity>? = null,
    val parentNurseries: List<ReviewInfo>? = null,
    val teacherNurseries: List<ReviewInfo>? = null,
    val balance: String? = null,
) {
    /**
     * A null lastName gives "Ann"; otherwise "Ann Lee".
     */
    val name: String
        get() = if (lastName == null) firstName else "$firstName $lastName"

    /**
     * Teacher entries come before parent entries; an entry in both lists appears twice.
     */
    val allNurseries: List<ReviewInfo>
        get() = teacherNurseries.orEmpty() + parentNurseries.orEmpty()

    /**
     * Only an empty id counts, whatever the other fields hold.
     */
    fun isEmpty(): Boolean = id.isEmpty()

    /**
     * True only when both lists are non-null and non-empty.
     */
    fun hasDualRole(): Boolean =
        !parentNurseries.isNullOrEmpty() && !teacherNurseries.isNullOrEmpty()

    /**
     * A new location is built on each read from the possibly null image and the derived name.
     */
    val imageLocation: MediaLocation
        get() = MediaLocation(image, name)
}
