/*
 * Fetches day-by-day timetables over HTTP with the injected client, decodes each response body as
 * a list of days and sends the school as a query parameter.
 */
package com.soldenor.modules.timetable.data.source

import com.soldenor.modules.timetable.data.model.DayModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class TimeTableRemoteDataSource(
    private val client: HttpClient
) {

    suspend fun getStudentTimeTable(studentId: String, schoolId: String): List<DayModel> {
        // The student id is a path segment, e.g. api/time_table/42, while the teacher call uses
        // the bare path.
        return client.get("api/time_table/$studentId") {
            parameter("school_id", schoolId)
        }.body<List<DayModel>>()
    }

    suspend fun getTeacherTimeTable(schoolId: String): List<DayModel> {
        return client.get("api/time_table") {
            parameter("school_id", schoolId)
        }.body<List<DayModel>>()
    }
}
