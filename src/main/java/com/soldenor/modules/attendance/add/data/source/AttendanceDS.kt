/*
 * Makes the attendance HTTP calls through the injected Ktor client. One post sends an
 * AddAttendanceParam body, and two gets decode into SoldeNorListResponse wrappers. The paths are
 * given without a host.
 */
package com.soldenor.modules.attendance.add.data.source

import com.soldenor.modules.attendance.add.data.model.AddAttendanceParam
import com.soldenor.modules.attendance.add.data.model.AttendanceModel
import com.soldenor.modules.base.data.model.ChildAttendanceModel
import com.soldenor.modules.base.data.model.SoldeNorListResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url

class AttendanceDS(private val client: HttpClient) {
    suspend fun addAttendance(request: AddAttendanceParam) = client.post {
        url("api/attendance")
        // Sending the param object as the body needs a serializer installed on the client.
        // body<Unit>() ignores whatever the server returns.
        setBody(request)
    }.body<Unit>()

    suspend fun getChildAttendance(childId: String, startDate: String, endDate: String) =
        client.get {
            url("api/attendance/report")
            // The dates go out as plain strings in the query, for example
            // ?child_id=…&start_date=…&end_date=…, so the caller must already format them.
            parameter("child_id", childId)
            parameter("start_date", startDate)
            parameter("end_date", endDate)
        }.body<SoldeNorListResponse<AttendanceModel>>()

    suspend fun getChildrenWithAttendanceList(classId: String, date: String) =
        client.get {
            // classId goes into the path while date goes into the query, for example
            // api/class/7/attendance/children?date=….
            url("api/class/$classId/attendance/children")
            parameter("date", date)
        }.body<SoldeNorListResponse<ChildAttendanceModel>>()
}
