/*
 * Fetches timetables over HTTP as lists of days. Both calls send a GET with the organization id as
 * the school_id query parameter and read the response body into a List<DayModel>. The student
 * variant also puts the class id in the path.
 */
package com.soldenor.modules.timetable.data.source

import com.soldenor.modules.timetable.data.model.DayModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

class TimeTableDS(private val client: HttpClient) {

    suspend fun getStudentTimeTable(classId: String, organizationId: String): List<DayModel> {
        // body() throws if the response cannot be converted into a list of days.
        return client.request {
            url("api/time_table/$classId")
            parameter("school_id", organizationId)
            method = HttpMethod.Get
        }.body()
    }

    suspend fun getTeacherTimeTable(organizationId: String): List<DayModel> {
        return client.request {
            url("api/time_table")
            parameter("school_id", organizationId)
            method = HttpMethod.Get
        }.body()
    }

}
