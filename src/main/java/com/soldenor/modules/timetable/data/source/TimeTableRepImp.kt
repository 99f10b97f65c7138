/*
 * Implements TimeTableRep by looking up the current nursery from the user data source and passing
 * its id to the HTTP source as the organization id.
 */
package com.soldenor.modules.timetable.data.source

import ak.TimeTableRep
import com.soldenor.modules.timetable.data.model.DayModel
import com.soldenor.modules.user.data.source.UserDs

class TimeTableRepImp(
    private val timeTableDs: TimeTableDS,
    private val userDs: UserDs,
) : TimeTableRep {

    override suspend fun getStudentTimeTable(classId: String): List<DayModel> {
        // The nursery is looked up on every call, so a change of nursery applies to the next
        // request.
        val nursery = userDs.getCurrentNursery()
        return timeTableDs.getStudentTimeTable(classId, nursery.id)
    }

    override suspend fun getTeacherTimeTable(): List<DayModel> {
        val nursery = userDs.getCurrentNursery()
        return timeTableDs.getTeacherTimeTable(nursery.id)
    }

}
