package com.soldenor.modules.student.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How the parent filling the form is related to the student; value is the server's text. */
@Serializable
enum class Relationship(val value: String) {
    @SerialName("father") FATHER("father"),
    @SerialName("mother") MOTHER("mother"),
    @SerialName("guardian") GUARDIAN("guardian"),
}

/** A student as the server answers it; only id and first name are always there. */
@Serializable
data class StudentResponse(
    val id: String,
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String = "",
    @SerialName("birth_date") val birthDate: String? = null,
    val gender: String? = null,
    @SerialName("photo_url") val photoUrl: String? = null,
    @SerialName("parent_name") val parentName: String? = null,
    @SerialName("parent_email") val parentEmail: String? = null,
    @SerialName("parent_phone") val parentPhone: String? = null,
    val address: String? = null,
    val relationship: Relationship? = null,
)
