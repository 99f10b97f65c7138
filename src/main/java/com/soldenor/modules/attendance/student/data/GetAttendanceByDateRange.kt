/*
 * Fetches a student's attendance for a date range and emits it once as a day-by-day list. Remote
 * items become records keyed by date, then merged onto a walk from start to end, so missing days
 * carry null status.
 */
package com.soldenor.modules.attendance.student.data

import attendance.StudentAttendanceRecord
import com.soldenor.modules.attendance.student.data.StudentAttendanceRepository
import com.soldenor.modules.attendance.teacher.domain.entity.AttendanceStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

private suspend fun FlowCollector<List<StudentAttendanceRecord>>.emitAttendanceByDateRange(
    repository: StudentAttendanceRepository,
    studentId: String,
    startDate: String,
    endDate: String,
) {
    val response =
        repository.remoteDataSource.fetchAttendance(
            studentId = studentId,
            fromDate = startDate,
            toDate = endDate,
        )

    // Timestamps are read as epoch seconds: integer division by 86400 gives the UTC day, e.g.
    // 172800 becomes epoch day 2, 1970-01-03.
    val records =
        response.items.map { item ->
            val epochDays = (item.timestamp / 86400).toInt()
            val date = LocalDate.fromEpochDays(epochDays)
            // Matching is case-insensitive; unknown status strings give null, like a missing day.
            val status =
                when (item.status.lowercase()) {
                    "present" -> AttendanceStatus.PRESENT
                    "absent" -> AttendanceStatus.ABSENT
                    "half_day" -> AttendanceStatus.HALF_DAY
                    else -> null
                }
            // Blank notes or remarks, or a lone dash, become null.
            StudentAttendanceRecord(
                date = date,
                status = status,
                note = item.note?.takeIf { it.isNotBlank() && it != "-" },
                qualifier = item.remark?.takeIf { it.isNotBlank() && it != "-" },
            )
        }

    // Fill in every date from startDate to endDate inclusive.
    // Dates the API did not return get status = null.
    // The end date is clamped to today.
    val todayTz = Clock.System.todayIn(TimeZone.currentSystemDefault())
    // Both bounds must be ISO yyyy-MM-dd strings, or parse throws.
    val from = LocalDate.parse(startDate)
    val to = LocalDate.parse(endDate).let { if (it > todayTz) todayTz else it }
    // The last item on a date wins; records outside the range are dropped.
    val recordByDate = records.associateBy { it.date }

    val allDates = buildList {
        var current = from
        // A start date after the end, or after today, skips the loop and emits an empty list.
        while (current <= to) {
            add(
                recordByDate[current] ?: StudentAttendanceRecord(
                    date = current,
                    status = null,
                    note = null,
                    qualifier = null,
                ),
            )
            current = current.plus(1, DateTimeUnit.DAY)
        }
    }

    emit(allDates)
}
