/*
 * Serializable student profile whose fields all have defaults, so input with missing fields still
 * decodes; it derives an emptiness check and a display name.
 */
package com.soldenor.modules.user.domain.entity

import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.usermanagement.data.model.StudentClassProfile
import com.soldenor.modules.usermanagement.data.model.UserMini
import kotlinx.serialization.Serializable

@Serializable
data class StudentEntity(
    val id: String = "",
    val username: String = "",
    val firstName: String = "",
    val lastName: String? = null,
    val studentId: String = "",
    val profileImage: String? = null,
    val classId: String? = null,
    val gradeId: String? = null,
    val phoneNumber: String? = null,
    val birthDate: String? = null,
    val email: String? = null,
    val gender: Gender? = null,
    val studentClass: List<StudentClassProfile>? = null,
    val parents: List<UserMini>? = null,
) {
    /**
     * Empty only when both id and studentId are zero-length, as in a default instance.
     */
    fun isEmpty() = id.isEmpty() && studentId.isEmpty()

    /**
     * A null lastName gives firstName alone, while "A" and "B" give "A B".
     */
    val name: String
        get() = if (lastName == null) firstName else "$firstName $lastName"
}
