package com.soldenor.modules.attendance.teacher.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import attendance.AttendanceAction
import attendance.AttendanceRequest
import attendance.AttendanceScreenState
import attendance.CheckInTimeUpdate
import attendance.LeaveTimeUpdate
import attendance.MarkAllAbsentAction
import attendance.MarkAllPresentAction
import attendance.ResetSaveState
import attendance.SaveAttendanceAction
import attendance.StatusSelection
import attendance.StudentAttendanceItem
import attendancedata.AttendanceRepository
import attendancedata.StudentListRepository
import com.obberex.base.ui.state.MutableListState
import com.soldenor.modules.user.data.source.UserDataStore as UserDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The teacher's attendance of one class and day: the children with their status and times, the
 * changes not saved yet, and the save.
 */
class TeacherAttendanceViewModel(
    internal val studentListRepository: StudentListRepository,
    internal val attendanceRepository: AttendanceRepository,
    internal val userDataSource: UserDataSource,
) : ViewModel() {

    internal val listState = MutableListState<StudentAttendanceItem>()

    val stateFlow = MutableStateFlow(AttendanceScreenState())

    fun onAction(action: AttendanceAction) {
        when (action) {
            is AttendanceRequest -> viewModelScope.launch { handleLoadStudents(action) }
            is StatusSelection -> selectStatus(action)
            is CheckInTimeUpdate -> updateCheckInTime(action)
            is LeaveTimeUpdate -> updateLeaveTime(action)
            MarkAllPresentAction -> markAllPresent()
            MarkAllAbsentAction -> markAllAbsent()
            SaveAttendanceAction -> viewModelScope.launch { saveChanges(stateFlow.value) }
            ResetSaveState -> stateFlow.update { it.copy(saveResult = null) }
        }
    }

    /** Loads the class's children of the day; the screen state remembers which class and day. */
    internal suspend fun handleLoadStudents(request: AttendanceRequest) {
        stateFlow.update { it.copy(classId = request.classId, attendanceDate = request.date) }
        loadStudents(request)
    }

    /** Counts the rows changed since loading, so the screen can offer the save. */
    internal fun persistItems(items: List<StudentAttendanceItem>) {
        val changed = items.count { it.hasChanges }
        stateFlow.update { it.copy(changedCount = changed, hasUnsavedChanges = changed > 0) }
    }
}
