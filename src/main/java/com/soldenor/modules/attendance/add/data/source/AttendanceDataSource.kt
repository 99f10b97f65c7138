/*
 * Wraps attendance HTTP calls on one shared Ktor client: it posts a new record, fetches one
 * child's report over a date range, and lists a class's children for a date, decoding each
 * response body into the declared return type.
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

class AttendanceDataSource(private val client: HttpClient) {
    suspend fun addAttendance(param: AddAttendanceParam?) {
        return client.post(urlString = "api/attendance") {
            setBody(param)
        }.body()
    }

    suspend fun getChildAttendance(
        childId: String?,
        startDate: String?,
        endDate: String?,
    ): SoldeNorListResponse<AttendanceModel> {
        // Ktor's parameter skips null values, so a null child id or date is left out of the query
        // rather than sent.
        return client.get("api/attendance/report") {
            parameter("child_id", childId)
            parameter("start_date", startDate)
            parameter("end_date", endDate)
        }.body()
    }

    suspend fun getChildrenWithAttendanceList(
        classId: String?,
        date: String?,
    ): SoldeNorListResponse<ChildAttendanceModel> {
        // The class id is put into the path itself, while the date goes as a query parameter.
        return client.get(urlString = "api/class/$classId/attendance/children") {
            parameter("date", date)
        }.body()
    }

}
