/*
 * Turns a finished attendance save into a snackbar message, keeps a default class selected and
 * submits attendance to the view model. submitAttendance sends an AttendanceRequest and sets
 * canExit. When the view model's state later holds a result, handleSaveResult updates the shared
 * selection and exit flags and launches the snackbar, which then resets the save state. The
 * MutableState holders belong to the caller and are written in place.
 */
package com.soldenor.modules.attendance.teacher.presentation.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import attendance.AttendanceRequest
import attendance.AttendanceScreenState
import attendance.ErrorState2
import attendance.ResetSaveState
import attendance.SaveSuccess
import session.SessionSelection
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import strings.StringResources
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarDuration
import com.obberex.base.ui.state.BaseListUIModel
import com.soldenor.modules.attendance.teacher.presentation.viewmodel.TeacherAttendanceViewModel
import model.ClassItem

private suspend fun showSaveMessage(
    snackbarHostState: SnackbarHostState,
    message: String,
    viewModel: TeacherAttendanceViewModel
) {
    snackbarHostState.showSnackbar(
        message = message,
        duration = SnackbarDuration.Short
    )
    // Clear the save result once the snackbar is gone so it is not shown again
    viewModel.onAction(ResetSaveState)
}

private fun handleSaveResult(
    uiState: State<AttendanceScreenState>,
    resources: StringResources,
    coroutineScope: CoroutineScope,
    savedSelectedSession: MutableState<SessionSelection?>,
    onSaveSelected: () -> Unit,
    selectedSession: MutableState<List<String>>,
    isSaveAtt: MutableState<String>,
    canExit: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    viewModel: TeacherAttendanceViewModel
) {
    // A null result means no save has finished, so nothing changes and no snackbar is shown.
    uiState.value.result?.let { result ->
        val message = when (result) {
            is SaveSuccess -> {
                // resetAfterSave runs only when a session was stored before saving, but the
                // success message is built either way.
                if (savedSelectedSession.value != null) {
                    resetAfterSave(
                        savedSelectedSession,
                        onSaveSelected,
                        selectedSession,
                        isSaveAtt,
                        canExit
                    )
                }
                // "%1" is the placeholder for the number of saved students
                resources.saveAttendance.replace("%1", result.count.toString())
            }

            is ErrorState2 -> {
                // On failure the stored session is dropped and the canExit flag set by
                // submitAttendance is cleared. A null error message falls back to the generic
                // resource string.
                savedSelectedSession.value = null
                canExit.value = false
                result.message ?: resources.saveAttendanceError
            }

        }
        // showSnackbar suspends and this function does not, so the message is shown in a new
        // coroutine.
        coroutineScope.launch {
            showSaveMessage(snackbarHostState, message, viewModel)
        }
    }
}

private fun syncSelectedIds(sessions: State<BaseListUIModel<ClassItem>>, selectedSession: MutableState<List<String>>) {
    // Only an empty selection is filled, so an existing choice is kept. For example, loaded ids
    // ["a","b"] with nothing selected give ["a"].
    if (sessions.value.data.isNotEmpty() && selectedSession.value.isEmpty()) {
        selectedSession.value = listOf(sessions.value.data.first().id)
    }
}

private fun submitAttendance(
    viewModel: TeacherAttendanceViewModel,
    selectedSession: MutableState<List<String>>,
    remarks: State<String>,
    canExit: MutableState<Boolean>
) {
    // Only the first selected id is sent. An empty selection or blank remarks return without
    // sending and leave canExit unchanged.
    val course = selectedSession.value.firstOrNull() ?: return
    if (remarks.value.isBlank()) return
    viewModel.onAction(AttendanceRequest(course, remarks.value, false))
    canExit.value = true
}
