package com.soldenor.modules.attendance.teacher.data.source

import com.soldenor.modules.attendance.add.data.model.AddAttendanceParam
import com.soldenor.modules.base.data.model.ChildAttendanceModel
import com.soldenor.modules.base.data.model.SoldeNorListResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody

/** A child of the class as the attendance list shows it. */
data class StudentProfile(
    val id: String,
    val firstName: String,
    val lastName: String?,
    val photoUrl: String?,
    val rollNumber: String?,
)

/** A child with the attendance of the asked day; times are "HH:mm" or "-" when not recorded. */
data class StudentAttendanceDto(
    val profile: StudentProfile,
    val statusCode: String?,
    val checkInTime: String?,
    val checkOutTime: String?,
)

/**
 * The newer teacher attendance screens' calls. They use the same server paths as the first
 * attendance screens: the class's children with a day's attendance, and POST api/attendance.
 */
class TeacherAttendanceRemoteDS(private val client: HttpClient) {

    suspend fun getStudentsByClassAndDate(classId: String, date: String): SoldeNorListResponse<StudentAttendanceDto> {
        val response = client.get("api/class/$classId/attendance/children") {
            parameter("date", date)
        }.body<SoldeNorListResponse<ChildAttendanceModel>>()
        return SoldeNorListResponse(
            total = response.total,
            currentPage = response.currentPage,
            data = response.data.map { child ->
                StudentAttendanceDto(
                    profile = StudentProfile(child.id, child.firstName, child.lastName, child.image, null),
                    // "unknown" is the server's "not reported yet".
                    statusCode = child.status.takeIf { it != "unknown" },
                    checkInTime = child.attendAt ?: "-",
                    checkOutTime = child.leaveAt ?: "-",
                )
            }
        )
    }

    /** Saves one status (with its times, "yyyy-MM-dd HH:mm") for the given children. */
    suspend fun saveAttendance(param: AddAttendanceParam) {
        client.post("api/attendance") {
            setBody(param)
        }.body<Unit>()
    }
}
