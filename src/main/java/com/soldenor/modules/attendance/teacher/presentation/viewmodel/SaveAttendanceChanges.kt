/*
 * Saves the edited attendance rows for one class and date, then reloads the student list with a
 * forced refresh and reports the outcome through stateFlow.
 */
package com.soldenor.modules.attendance.teacher.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import attendancedomain.AttendanceRecord
import attendance.AttendanceRequest
import attendance.AttendanceScreenState
import attendance.SaveError
import attendance.SaveSuccess
import attendance.StudentAttendanceItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

internal suspend fun TeacherAttendanceViewModel.saveChanges(screenState: AttendanceScreenState) {
        val classId = screenState.classId

        val students = listState.uiModel.value.data
        // Only changed rows that have a status are sent, which is what makes the non-null
        // assertion below hold.
        val modified = students.filter { it.hasChanges && it.status != null }

        val records = modified.map {
            AttendanceRecord(it.studentId, it.status!!, it.checkInTime, it.checkOutTime)
        }

        // When no row qualifies, nothing is saved and isSaving is never set.
        if (records.isEmpty()) return

        stateFlow.update { it.copy(isSaving = true, saveResult = null) }

        // A failure in either the save or the reload lands in the catch, which clears isSaving and
        // keeps the exception message.
        try {
            attendanceRepository.save(classId, records, isSubmit = false, date = screenState.attendanceDate)

            // Reload the list so it reflects the saved attendance
            handleLoadStudents(
                AttendanceRequest(
                    date = screenState.attendanceDate,
                    classId = classId,
                    forceRefresh = true
                )
            )
            // The success count is the number of records sent, so three edited rows give
            // SaveSuccess(3).
            stateFlow.update {
                it.copy(
                    changedCount = 0,
                    hasUnsavedChanges = false,
                    isSaving = false,
                    saveResult = SaveSuccess(records.size)
                )
            }
            
            // Trigger Nudge
            viewModelScope.launch { saveNudge() }
        } catch (e: Exception) {
            stateFlow.update { it.copy(isSaving = false, saveResult = SaveError(e.message)) }
        }
    }
