/*
 * Wraps the class and user lookup endpoints in suspend functions. Each one sends a single GET on
 * the shared HttpClient and deserializes the body into its declared return type. Filters travel as
 * query parameters, except the attendance class id, which is built into the path. The calls keep
 * no state of their own and can run in any order.
 */
package com.soldenor.modules.base.data.source

import com.soldenor.modules.base.data.model.ChildAttendanceModel
import com.soldenor.modules.base.data.model.SoldeNorClass
import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.base.data.model.UserModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class ClassesUsersDS(val client: HttpClient) {
    suspend fun getClassesList(
        schoolId: String,
        teacherId: String? = null,
        childId: String? = null,
        studentId: String? = null,
    ): List<SoldeNorClass> {
        // Ktor leaves out parameters whose value is null, so grade_id is never sent and each
        // optional filter is added only when given.
        return client.get("api/classes") {
            parameter("school_id", schoolId)
            parameter("teacher_id", teacherId)
            parameter("grade_id", null)
            parameter("child_id", childId)
            parameter("student_id", studentId)
        }.body()
    }

    suspend fun getTeachersList(classId: String, name: String): List<UserModel> {
        return client.get("api/classes/get/teachers") {
            parameter("class_id", classId)
            parameter("name", name)
        }.body()
    }

    suspend fun getParentsList(classId: String, name: String): List<UserModel> {
        return client.get("api/parents") {
            parameter("class_id", classId)
            parameter("name", name)
        }.body()
    }

    suspend fun getChildrenList(schoolId: String,classId: String, name: String): List<UserModel> {
        return client.get("api/children") {
            parameter("class_id",  classId)
            parameter("school_id", schoolId)
            parameter("name", name)
        }.body()
    }

    suspend fun getChildrenWithAttendanceList(classId: String, date: String, name: String): SoldeNorListResponse<ChildAttendanceModel> {
        // Unlike the other lookups, this result comes wrapped in SoldeNorListResponse instead of
        // as a bare list.
        return client.get("api/class/$classId/attendance/children") {
            parameter("date",  date)
            parameter("name", name)
        }.body()
    }
}
