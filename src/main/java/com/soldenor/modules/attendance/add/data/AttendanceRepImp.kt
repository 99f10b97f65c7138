/*
 * Implements AttendanceRepository by handing each call to AttendanceDS. For the two list queries
 * it returns only the data list from the wrapped response. UserDs is used only in the
 * class-children query.
 */
package com.soldenor.modules.attendance.add.data

import com.soldenor.modules.attendance.add.data.model.AddAttendanceParam
import com.soldenor.modules.attendance.add.data.model.AttendanceModel
import com.soldenor.modules.attendance.add.data.source.AttendanceDS
import com.soldenor.modules.base.data.model.ChildAttendanceModel
import com.soldenor.modules.user.data.source.UserDs
import repository.AttendanceRepository

class AttendanceRepImp(
    private val attendanceDs: AttendanceDS,
    private val userDs: UserDs
) : AttendanceRepository {
    /**
     * Returns the same request object it was given once the post completes; let drops the Unit
     * body that the data source yields.
     */
    override suspend fun addAttendance(request: AddAttendanceParam) =
        attendanceDs.addAttendance(request).let { request }

    override suspend fun getChildAttendance(
        childId: String,
        startDate: String,
        endDate: String
    ): MutableList<AttendanceModel> {
        return attendanceDs.getChildAttendance(childId, startDate, endDate).data
    }

    override suspend fun getChildrenWithAttendanceList(
        classId: String,
        date: String
    ): MutableList<ChildAttendanceModel> {
        // The result is not used here.
        userDs.getCurrentNursery()
        // This fetch starts only after getCurrentNursery returns, so if that call throws, the
        // attendance list is never requested.
        return attendanceDs.getChildrenWithAttendanceList(classId, date).data
    }
}
