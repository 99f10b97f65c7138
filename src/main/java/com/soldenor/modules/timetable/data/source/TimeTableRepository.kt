/*
 * Supplies timetables by reading the current nursery from the user store and passing its id to the
 * remote source as the school id, so callers never supply a school themselves.
 */
package com.soldenor.modules.timetable.data.source

import com.soldenor.modules.timetable.data.model.DayModel
import com.soldenor.modules.user.data.source.UserDataStore

class TimeTableRepository(
    private val remoteDataSource: TimeTableRemoteDataSource,
    private val userDataSource: UserDataStore
) {

    suspend fun getStudentTimeTable(studentId: String): List<DayModel> {
        val schoolId = userDataSource.getCurrentNursery().id
        return remoteDataSource.getStudentTimeTable(studentId, schoolId)
    }

    suspend fun getTeacherTimeTable(): List<DayModel> {
        val schoolId = userDataSource.getCurrentNursery().id
        return remoteDataSource.getTeacherTimeTable(schoolId)
    }
}
