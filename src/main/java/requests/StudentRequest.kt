package requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A student as the add and edit forms send it. */
@Serializable
data class StudentRequest(
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
    @SerialName("birth_date") val birthDate: String? = null,
    val gender: String? = null,
    @SerialName("class_id") val classId: String? = null,
    @SerialName("parent_name") val parentName: String? = null,
    @SerialName("parent_email") val parentEmail: String? = null,
    @SerialName("parent_phone") val parentPhone: String? = null,
    val address: String? = null,
    val relationship: String? = null,
)
