package com.soldenor.modules.attendance.add.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import date.formatDateParam

import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.attendance.add.data.AttendanceRepositoryImpl
import com.soldenor.modules.attendance.add.data.model.AddAttendanceParam
import com.soldenor.modules.attendance.add.presentation.uimodel.ChildAttendanceUiModel
import com.soldenor.modules.base.presentation.DateParam
import com.soldenor.modules.user.data.source.UserDataStore

import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime


class AddAttendanceViewModel(
    private val attendanceDataSource: AttendanceRepositoryImpl,
    private val userDataSource: UserDataStore
) : BaseViewModel() {


    val paramState = MutableState(
        AddAttendanceParam(
            studentsIds = emptyList(), status = "", date = ""
        )
    )


    fun updateParam(
        status: String? = null,
        date: String? = null,
        leaveAt: String? = null,
        studentsIds: ArrayList<String>? = null
    ) {

        // Only non-null arguments replace fields. An empty string is not null, so it does
        // overwrite. The date argument is stored in attendAt.
        param = param.copy(
            status = status ?: param.status,
            attendAt = date ?: param.attendAt,
            leaveAt = leaveAt ?: param.leaveAt,
            studentsIds = studentsIds ?: param.studentsIds
        )
        // param is what addAttendance sends; paramState gets a copy after every update so
        // observers see the same values.
        paramState.updateState(
            paramState.state.copy(
                param = param
            )
        )
    }

    var param: AddAttendanceParam

    /**
     * param has no initializer, so this block must assign it before any member reads it.
     */
    init {
        // The working param starts with today's date in the device time zone.
        val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        param = AddAttendanceParam(
            studentsIds = emptyList(), status = "",
            date = formatDateParam(DateParam(today.dayOfMonth, today.monthNumber, today.year))
        )
    }

    fun addAttendance() {
        // These calls run in viewModelScope, so they are cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            attendanceDataSource.addAttendance(param)
        }
    }

    fun loadChildrenWithAttendance(classID: String) {
        viewModelScope.launch {
            attendanceDataSource.getChildrenWithAttendanceList(classID)
        }
    }


    val childAttendanceState = MutableState(ChildAttendanceUiModel())

    val childrenWithAttendanceState by lazy { MutableState(emptyList<ChildAttendanceUiModel>()) }

    fun requestChildAttendance(childID: String, startDate: String, endDate: String) {
        viewModelScope.launch {
            attendanceDataSource.requestChildAttendance(childID, startDate, endDate)
        }
    }

}
