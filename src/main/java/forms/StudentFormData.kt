package forms

/** What the student form shows for a student being edited; missing texts are "". */
data class StudentFormData(
    val id: String,
    val firstName: String,
    val lastName: String,
    val birthDate: String,
    val gender: String,
    val photoUrl: String?,
    val parentName: String,
    val parentEmail: String,
    val parentPhone: String,
    val address: String,
    val relationship: String,
)
