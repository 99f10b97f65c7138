/*
 * Runs a teacher's quick attendance check for one class session: it loads the students into a list
 * state, lets the teacher mark them in or out, and saves the marked ones as present records. Each
 * marking handler reads the current rows and the check mode, builds a new list of copied items,
 * and pushes it back whole through listState.showData. Saving works out a default time from the
 * preset and builds records only for marked students. It then upserts them, reloads the list with
 * forceRefresh, and reports counts or an error through saveState until ResultShown clears it.
 */
package com.soldenor.modules.attendance.teacher.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.base.ui.state.MutableListState
import com.obberex.core.extensions.collectInto
import com.obberex.core.extensions.toCustomException
import com.soldenor.modules.attendance.teacher.domain.entity.AttendanceStatus
import com.soldenor.modules.attendance.teacher.presentation.components.quickcheck.QuickCheckLabels
import com.soldenor.modules.attendance.teacher.presentation.model.CheckMode
import com.soldenor.modules.attendance.teacher.presentation.model.TimePresetType
import com.soldenor.modules.discovery.nudge.NudgeManager
import com.soldenor.modules.user.data.source.UserDataStore as UserDataSource
import app.errors.ErrorMessages
import com.soldenor.core.extensions.logAndMapThrowable
import attendancedomain.AttendanceRecord
import attendancedata.AttendanceRepository
import attendancedata.StudentListRepository
import attendanceui.ErrorState
import attendanceui.LoadStudentsParams
import attendanceui.QuickCheckEvent
import attendanceui.QuickCheckUiState
import attendanceui.SaveProgress
import attendanceui.StudentCheckItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the Quick Check screen.
 * Manages UI state for the quick check feature including time presets and tap interactions.
 */
class QuickCheckViewModel(
    private val studentListRepository: StudentListRepository,
    private val attendanceRepository: AttendanceRepository,
    private val userDataSource: UserDataSource,
) : ViewModel() {
    /**
     * Holds the student rows; every handler reads uiModel.value.data as a snapshot and replaces
     * the whole list, never a single row.
     */
    val listState = MutableListState<StudentCheckItem>()

    /**
     * Holds the class and session ids, check mode, time preset, custom time, saving flag and the
     * save outcome shown by the screen.
     */
    val quickCheckState = MutableStateFlow(QuickCheckUiState())

    /** What the quick-check screen sends: a class to load, or that the save outcome was shown. */
    fun handleEvent(event: QuickCheckEvent) {
        when (event) {
            is LoadStudentsParams -> {
                // The ids are stored before loading, so state later passed to handleSaveChanges
                // can carry the same class and session.
                quickCheckState.update { it.copy(classId = event.classId, sessionId = event.sessionId) }
                handleLoadStudents(event)
            }
            // Setting saveState back to null means a shown outcome is not shown again.
            QuickCheckEvent.ResultShown -> quickCheckState.update { it.copy(saveState = null) }
        }
    }

    /**
     * Drops only unsaved choices: marks and custom times are reset on every row, while timeIn and
     * timeOut loaded from the repository stay.
     */
    fun handleClearPendingChanges() {
        viewModelScope.launch {
            val students = listState.uiModel.value.data
            val updated =
                students.map { item ->
                    item.copy(isMarkedIn = false, isMarkedOut = false, customTimeIn = null, customTimeOut = null)
                }
            listState.showData(updated, true)
        }
    }

    /**
     * Turns each emitted student list into rows that carry the already recorded times, and
     * collectInto forwards every emission into listState.
     */
    fun handleLoadStudents(params: LoadStudentsParams) {
        viewModelScope.launch {
            studentListRepository
                .getStudentList(
                    classId = params.classId,
                    sessionId = params.sessionId,
                    forceRefresh = params.forceRefresh,
                ).map { students ->
                    students.map { student ->
                        StudentCheckItem(
                            studentId = student.id,
                            name = student.name,
                            photoUrl = student.photoUrl,
                            timeIn = student.currentTimeIn,
                            timeOut = student.currentTimeOut,
                        )
                    }
                }.collectInto(listState)
        }
    }

    /**
     * Takes sessionId and classId from the request, but the preset, custom time and rows from this
     * ViewModel's own state.
     */
    fun handleSaveChanges(request: QuickCheckUiState) {
        viewModelScope.launch {
            val sessionId = request.sessionId
            val students = listState.uiModel.value.data
            val state = quickCheckState.value
            // For example MINUS_10 gives presetLabel(10), while CUSTOM with no customTime falls
            // back to presetLabel(0), the same as NOW.
            val defaultTime = when (state.presetType) {
                TimePresetType.NOW -> QuickCheckLabels.presetLabel(0)
                TimePresetType.MINUS_5 -> QuickCheckLabels.presetLabel(5)
                TimePresetType.MINUS_10 -> QuickCheckLabels.presetLabel(10)
                TimePresetType.MINUS_15 -> QuickCheckLabels.presetLabel(15)
                TimePresetType.CUSTOM -> state.customTime ?: QuickCheckLabels.presetLabel(0)
            }

            // These counts go up only for rows that pass both filters below, so the reported
            // totals match the records sent.
            var successInCount = 0
            var successOutCount = 0

            val records =
                students.mapNotNull { item ->
                    val isCheckingIn = item.isMarkedIn
                    val isCheckingOut = item.isMarkedOut

                    // Rows with no mark in either direction produce no record.
                    if (!isCheckingIn && !isCheckingOut) return@mapNotNull null

                    // Use custom time if set, else default
                    val timeIn = if (isCheckingIn) item.customTimeIn ?: defaultTime else null
                    val timeOut = if (isCheckingOut) item.customTimeOut ?: defaultTime else null

                    // Keep the already recorded times where nothing new was marked
                    val finalTimeIn = timeIn ?: item.timeIn
                    // For example, a student with a saved time-in who is marked only for out keeps
                    // the saved timeIn and gets customTimeOut or the default as timeOut.
                    val finalTimeOut = timeOut ?: item.timeOut

                    // A record needs a time-in, so a row with neither a new nor a saved time-in is
                    // dropped and not counted.
                    if (finalTimeIn == null) return@mapNotNull null

                    if (isCheckingIn) successInCount++
                    if (isCheckingOut) successOutCount++

                    AttendanceRecord(
                        studentId = item.studentId,
                        status = AttendanceStatus.PRESENT,
                        timeIn = finalTimeIn,
                        timeOut = finalTimeOut,
                    )
                }

            // When nothing qualifies, the method returns before isSaving or saveState change, so
            // the screen gets no outcome.
            if (records.isEmpty()) return@launch

            // Clearing saveState here removes any earlier result before the new save starts.
            quickCheckState.update { it.copy(isSaving = true, saveState = null) }

            try {
                // upsert = true lets records for students who already have one in this session
                // replace the old values.
                attendanceRepository.saveAttendance(sessionId, records, upsert = true)

                // Reload students to reflect saved state in the UI
                handleLoadStudents(LoadStudentsParams(classId = request.classId, sessionId = sessionId, forceRefresh = true))

                // handleLoadStudents starts its own coroutine, so the success state is set without
                // waiting for the reload to finish.
                quickCheckState.update {
                    it.copy(
                        isSaving = false,
                        saveState = SaveProgress(
                            defaultTime,
                            successInCount,
                            successOutCount,
                        ),
                    )
                }

                // Record attendance save progression
                viewModelScope.launch {
                    // This runs in a separate coroutine, so a failure here is not caught by the
                    // try below and does not replace the reported success.
                    userDataSource.markFeatureUsed("attendance")
                    NudgeManager.showNudge("attendance")
                }
            } catch (e: Exception) {
                quickCheckState.update {
                    // The exception is mapped and logged first, then turned into a user message;
                    // isSaving is reset so the screen leaves its saving state.
                    val message = ErrorMessages.userMessage(logAndMapThrowable(e), null)
                    it.copy(isSaving = false, saveState = ErrorState(message))
                }
            }
        }
    }

    /**
     * Only adds marks and never removes them; rows already marked in the current mode are returned
     * unchanged.
     */
    fun handleSelectAll() {
        viewModelScope.launch {
            val students = listState.uiModel.value.data
            val currentMode = quickCheckState.value.checkMode

            val updated =
                students.map { item ->
                    when (currentMode) {
                        CheckMode.TIME_IN -> if (!item.isMarkedIn) item.copy(isMarkedIn = true) else item
                        CheckMode.TIME_OUT -> {
                            // Select all who are checked in but not out
                            // Logic: If I am in (timeIn != null or isMarkedIn), I should be marked to checkout.
                            // For time out, we generally require being checked in (visually or DB).
                            val isEffectiveCheckedIn = item.timeIn != null || item.isMarkedIn
                            // In TIME_OUT a row qualifies only with a saved time-in or a pending
                            // in-mark, the same rule that toggling and custom times use.
                            if (isEffectiveCheckedIn && !item.isMarkedOut) item.copy(isMarkedOut = true) else item
                        }
                    }
                }
            listState.showData(updated, true)
        }
    }

    /**
     * Setting a custom time also marks the student in the current mode; in TIME_OUT a student with
     * no saved or pending time-in is left unchanged.
     */
    fun handleSetChildCustomTime(
        studentId: String,
        customTime: String,
    ) {
        viewModelScope.launch {
            val students = listState.uiModel.value.data
            val currentMode = quickCheckState.value.checkMode

            val updated =
                students.map { item ->
                    if (item.studentId == studentId) {
                        when (currentMode) {
                            CheckMode.TIME_IN -> item.copy(isMarkedIn = true, customTimeIn = customTime)
                            CheckMode.TIME_OUT -> {
                                if (item.timeIn != null || item.isMarkedIn) {
                                    item.copy(isMarkedOut = true, customTimeOut = customTime)
                                } else {
                                    item // Can't checkout without checkin
                                }
                            }
                        }
                    } else {
                        item
                    }
                }
            listState.showData(updated, true)
        }
    }

    /**
     * Flips the student's mark for the current mode; unmarking also clears the matching custom
     * time, so a later mark falls back to the default time.
     */
    fun handleToggleChild(studentId: String) {
        viewModelScope.launch {
            val students = listState.uiModel.value.data
            val currentMode = quickCheckState.value.checkMode

            val updated =
                students.map { item ->
                    if (item.studentId == studentId) {
                        val isCheckedIn = item.isMarkedIn

                        when (currentMode) {
                            CheckMode.TIME_IN -> {
                                if (isCheckedIn) {
                                    // Only the in-mark and its custom time are cleared here;
                                    // isMarkedOut keeps its value.
                                    item.copy(isMarkedIn = false, customTimeIn = null)
                                } else {
                                    item.copy(isMarkedIn = true)
                                }
                            }

                            CheckMode.TIME_OUT -> {
                                val isEffectivelyCheckedIn = item.timeIn != null || isCheckedIn
                                // The unmark check comes before the check-in test, so a marked-out
                                // row can always be unmarked.
                                if (item.isMarkedOut) {
                                    item.copy(isMarkedOut = false, customTimeOut = null)
                                } else if (isEffectivelyCheckedIn) {
                                    item.copy(isMarkedOut = true)
                                } else {
                                    item
                                }
                            }
                        }
                    } else {
                        item
                    }
                }
            listState.showData(updated, true)
        }
    }
}
