/*
 * Keeps the state for marking class attendance and for one child's attendance summary. A working
 * AddAttendanceParam is edited through updateParam or updateParams, which also push it into
 * paramState; addAttendance sends it, and loadChildrenWithAttendance reads its date to list a
 * class's children with their status. requestChildAttendance fetches a child's records for a range
 * and expands them into one row per day, with a count and percentage per status. Each request
 * launches in viewModelScope and moves its MutableState to loading, then to data or error.
 */
package com.soldenor.modules.attendance.add.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.date.formatDateParam
import app.date.parseDateParam

import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.attendance.add.data.AttendanceRepositoryImpl
import com.soldenor.modules.attendance.add.data.model.AddAttendanceParam
import com.soldenor.modules.attendance.add.data.model.AttendanceModel
import com.soldenor.modules.attendance.add.presentation.uimodel.AttendanceDayUIModel
import com.soldenor.modules.attendance.add.presentation.uimodel.AttendanceNumbers
import com.soldenor.modules.attendance.add.presentation.uimodel.ChildAttendanceUiModel
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance
import com.soldenor.modules.base.data.model.ChildAttendanceModel
import com.soldenor.modules.base.presentation.DateParam
import com.soldenor.modules.base.presentation.uimodel.mapper.AttendanceUserUI
import com.soldenor.modules.user.data.source.UserDataStore

import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import mapper.attendanceBackground
import mapper.attendanceColor
import mapper.label
import mapper.toAttendance


class AddAttendanceViewModel(
    private val attendanceDataSource: AttendanceRepositoryImpl,
    private val userDataSource: UserDataStore
) : BaseViewModel() {


    /**
     * Receives the working param only from updateParam, updateParams and a successful
     * addAttendance, so until then it holds this empty value, date included.
     */
    val paramState = MutableState(
        AddAttendanceParam(
            studentsIds = emptyList(), status = "", date = ""
        )
    )

    /** The status screen reads the same state under this name. */
    val paramsState get() = paramState


    /**
     * Each student id string must parse as an Int; toInt throws on anything else, and then neither
     * param nor paramState changes.
     */
    fun updateParam(
        status: String? = null,
        date: String? = null,
        leaveAt: String? = null,
        studentsIds: ArrayList<String>? = null
    ) {

        // Only non-null arguments replace fields. An empty string is not null, so it does
        // overwrite. The date argument is stored in date.
        param = param.copy(
            status = status ?: param.status,
            date = date ?: param.date,
            leaveAt = leaveAt ?: param.leaveAt,
            studentsIds = studentsIds?.map { it.toInt() } ?: param.studentsIds
        )
        // copy replaces only the data of the current state and keeps its other fields.
        paramState.updateState(
            paramState.state.copy(
                data = param
            )
        )
    }

    /**
     * What the status screen calls: type is the status, userIds the selected children. Like
     * updateParam, only non-null arguments replace fields.
     */
    fun updateParams(
        type: String? = null,
        attendAt: String? = null,
        leaveAt: String? = null,
        userIds: List<Int>? = null
    ) {
        // Unlike updateParam, this sets attendAt and never touches date.
        param = param.copy(
            status = type ?: param.status,
            attendAt = attendAt ?: param.attendAt,
            leaveAt = leaveAt ?: param.leaveAt,
            studentsIds = userIds ?: param.studentsIds
        )
        paramState.updateState(paramState.state.copy(data = param))
    }

    /**
     * Assigned in the init block below, which runs after paramState is built, so param starts with
     * today's date while paramState starts with an empty one.
     */
    var param: AddAttendanceParam

    init {
        // The working param starts with today's date in the device time zone.
        val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        // Today's day, month and year go into DateParam in that order.
        param = AddAttendanceParam(
            studentsIds = emptyList(), status = "",
            date = DateParam(today.dayOfMonth, today.monthNumber, today.year).formatDateParam()
        )
    }

    /** The children of the selected class with their attendance of param's date. */
    val usersRes = MutableState(emptyList<AttendanceUserUI>())

    fun addAttendance() {
        viewModelScope.launch {
            paramState.setLoading()
            try {
                attendanceDataSource.addAttendance(param)
                // On success the screen gets the working param back as the data, not a server
                // response.
                paramState.showData(param)
            } catch (e: Exception) {
                paramState.showError(e, false)
            }
        }
    }

    fun loadChildrenWithAttendance(classID: String) {
        viewModelScope.launch {
            usersRes.setLoading()
            try {
                // param.date is read when the coroutine runs, so the date must be set before this
                // call.
                val children = attendanceDataSource.getChildrenWithAttendanceList(classID, param.date)
                usersRes.showData(children.map { it.toAttendanceUserUI() })
            } catch (e: Exception) {
                usersRes.showError(e, false)
            }
        }
    }


    val childAttendanceState = MutableState(ChildAttendanceUiModel())

    /**
     * Built on first access only.
     */
    val childrenWithAttendanceState by lazy { MutableState(emptyList<ChildAttendanceUiModel>()) }

    /** A child's attendance between two days ("yyyy-MM-dd"), counted per status. */
    fun requestChildAttendance(childID: String, startDate: String, endDate: String) {
        viewModelScope.launch {
            childAttendanceState.setLoading()
            try {
                val days = attendanceDataSource.getChildAttendance(childID, startDate, endDate)
                childAttendanceState.showData(days.toChildAttendanceUiModel(startDate, endDate))
            } catch (e: Exception) {
                childAttendanceState.showError(e, false)
            }
        }
    }

}

/**
 * The name joins whichever of the first and last names are non-null: a first name alone gives just
 * that name, both null give an empty string. Missing times show as "-".
 */
private fun ChildAttendanceModel.toAttendanceUserUI(): AttendanceUserUI {
    val attendance = status.toAttendance()
    return AttendanceUserUI(
        id = id,
        name = listOfNotNull(firstName, lastName).joinToString(" "),
        image = image,
        attendanceColor = attendance.attendanceColor(),
        status = attendance,
        statusName = attendance.label(),
        attendAt = attendAt ?: "-",
        leaveAt = leaveAt ?: "-"
    )
}

/**
 * Every day of the range gets a row; a day without a record counts as not reported. Ratios are
 * percentages of the days in the range, rounded to one decimal, as text.
 */
private fun List<AttendanceModel>.toChildAttendanceUiModel(startDate: String, endDate: String): ChildAttendanceUiModel {
    // Only the first ten characters of a record date are used, so a date with a time part still
    // matches the day's LocalDate.toString() text. If two records fall on one day, associateBy
    // keeps the later one.
    val byDate = associateBy { it.date.take(10) }
    val start = startDate.parseDateParam().let { LocalDate(it.year, it.month, it.day) }
    val end = endDate.parseDateParam().let { LocalDate(it.year, it.month, it.day) }
    // The start day is always emitted; each next day is kept only while it is not after end, so a
    // start after end still yields one row.
    val days = generateSequence(start) { day ->
        LocalDate.fromEpochDays(day.toEpochDays() + 1).takeIf { it <= end }
    }.map { day ->
        val record = byDate[day.toString()]
        // A day with no record, or a record with a null status, counts as UN_KNOWN.
        val status = record?.status?.toAttendance() ?: Attendance.UN_KNOWN
        // The weekday's enum name becomes title case, MONDAY giving "Monday".
        AttendanceDayUIModel(
            dayName = day.dayOfWeek.name.lowercase().replaceFirstChar { it.uppercase() },
            // The month and day ("12-01"): the year runs past the day badge's width.
            date = day.toString().drop(5),
            status = status,
            attendAt = record?.attendAt,
            leaveAt = record?.leaveAt,
            backGroundRes = status.attendanceBackground(),
            textColor = status.attendanceColor(),
        )
    }.toList()
    // For 3 matching days out of 7: 300 / 7 = 42.857, times 10 rounds to 429, divided by 10 gives
    // "42.9". A whole value prints with ".0", as in "100.0".
    fun numbers(status: Attendance): AttendanceNumbers {
        val count = days.count { it.status == status }
        val ratio = if (days.isEmpty()) 0f else count * 100f / days.size
        return AttendanceNumbers(count, (kotlin.math.round(ratio * 10) / 10).toString())
    }
    // Only these four statuses are counted, though every row stays in the list.
    return ChildAttendanceUiModel(
        attend = numbers(Attendance.ATTEND),
        halfDay = numbers(Attendance.HALF_DAY),
        absence = numbers(Attendance.ABSENT),
        notReported = numbers(Attendance.UN_KNOWN),
        attendancelist = days
    )
}
