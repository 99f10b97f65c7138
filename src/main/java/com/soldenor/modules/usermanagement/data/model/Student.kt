/*
 * Serializable student record in which every property has a default, so decoding input that omits
 * a field still succeeds, with firstName and id becoming empty strings and every other field
 * becoming null.
 */
package com.soldenor.modules.usermanagement.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class Student(
    val firstName: String = "",
    val lastName: String? = null,
    val id: String = "",
    val profileImage: String? = null,
    val studentClass: String? = null,
    val classId: String? = null,
    val gradeId: String? = null,
    val phoneNumber: String? = null,
    val birthDate: String? = null,
    val email: String? = null,
    val gender: String? = null,
    val grade: Grade? = null,
    val classes: List<StudentClassProfile>? = null,
    val parents: List<User>? = null
)
