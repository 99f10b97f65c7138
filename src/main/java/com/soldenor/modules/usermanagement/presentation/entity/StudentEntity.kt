/*
 * Student profile model for the presentation layer, with defaults on every field so the
 * no-argument instance acts as the empty student. The name property and isEmpty are derived from
 * the stored fields.
 */
package com.soldenor.modules.usermanagement.presentation.entity

import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.usermanagement.data.model.Grade
import com.soldenor.modules.usermanagement.data.model.StudentClassProfile
import com.soldenor.modules.usermanagement.data.model.UserMini
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any of them.
 */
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
    val grade: Grade? = null,
    val gender: Gender? = null,
    val studentClass: List<StudentClassProfile>? = null,
    val parents: List<UserMini>? = null
) {
    // A child without a last name shows the first name alone (not "Lina null").
    val name: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")

    /**
     * Only the two ids are checked, so a student with a firstName but blank ids still counts as
     * empty.
     */
    fun isEmpty(): Boolean = id.isEmpty() && studentId.isEmpty()

    companion object {
        /** No student: both ids empty. */
        fun empty() = StudentEntity()
    }
}
