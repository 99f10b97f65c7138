/*
 * Reshapes attendance requests before passing them to the remote data source, and unwraps the
 * `data` field of its responses. addAttendance puts the date in front of each time that is
 * present, while the two read methods forward their arguments unchanged.
 */
package com.soldenor.modules.attendance.add.data

import com.soldenor.modules.attendance.add.data.model.AddAttendanceParam
import com.soldenor.modules.attendance.add.data.source.AttendanceDataSource
import com.soldenor.modules.user.data.source.UserDataStore

class AttendanceRepositoryImpl(
    private val remoteSource: AttendanceDataSource,
    private val userSource: UserDataStore
) {
    suspend fun addAttendance(addAttendanceParam: AddAttendanceParam): AddAttendanceParam {
        // Example: date "D" with attendAt "08:00" becomes "D 08:00"; a null or empty attendAt is
        // left as it is.
        val newParamWithAttendAt: AddAttendanceParam =
            if (!addAttendanceParam.attendAt.isNullOrEmpty())
                addAttendanceParam.copy(
                    attendAt = addAttendanceParam.date + " " + addAttendanceParam.attendAt
                )
            else addAttendanceParam

        // Copies from newParamWithAttendAt so the combined attend time is kept, while the
        // emptiness check reads the original leaveAt.
        val newParamWithLeaveAt: AddAttendanceParam =
            if (!addAttendanceParam.leaveAt.isNullOrEmpty())
                newParamWithAttendAt.copy(
                    leaveAt = addAttendanceParam.date + " " + addAttendanceParam.leaveAt
                )
            else newParamWithAttendAt

        remoteSource.addAttendance(newParamWithLeaveAt)
        // Returns the caller's unchanged param, not the combined version sent to the remote
        // source.
        return addAttendanceParam
    }

    // The current nursery is loaded first, but the request uses the given class id.
    suspend fun getChildrenWithAttendanceList(classId: String, date: String) =
        run {
            userSource.getCurrentNursery()
            remoteSource.getChildrenWithAttendanceList(
                classId,
                date
            ).data
        }

    suspend fun getChildAttendance(childId: String, startDate: String, endDate: String) =
        remoteSource.getChildAttendance(
            childId,
            startDate,
            endDate,
        ).data
}
