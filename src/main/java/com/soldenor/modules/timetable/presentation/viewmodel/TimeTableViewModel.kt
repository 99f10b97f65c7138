/*
 * Loads a weekly timetable, either for a class or for the signed-in teacher, converts it into UI
 * days and exposes the result through the single state holder days. Both public request methods
 * launch in viewModelScope and go through loadDays. That method sets loading, maps the repository
 * result, and then marks the requested day as selected, turning any thrown error into the error
 * state. selectDay can also be called on its own once data is present, to move the selection.
 */
package com.soldenor.modules.timetable.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.timetable.data.model.DayModel
import com.soldenor.modules.timetable.data.source.TimeTableRepository
import com.soldenor.modules.timetable.presentation.uimodel.DayUI
import com.soldenor.modules.timetable.presentation.uimodel.SessionUI
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TimeTableViewModel(
    val timeTableRepository: TimeTableRepository,
    val userRepository: UserDataStore
) : BaseViewModel() {

    /**
     * Holds loading, data or error for the whole week and starts as an empty list.
     */
    val days = MutableState<List<DayUI>>(emptyList())

    fun requestStudentTimeTable(dayIndex: Int, classID: String) {
        viewModelScope.launch {
            requestStudentTimeTableJob(this, classID, dayIndex)
        }
    }

    fun requestTeacherTimeTable(dayIndex: Int) {
        viewModelScope.launch {
            requestTeacherTimeTableJob(this, dayIndex)
        }
    }

    // A class's week (parents, after picking a class), shown with dayIndex selected.
    private suspend fun requestStudentTimeTableJob(scope: CoroutineScope, classID: String, dayIndex: Int) {
        loadDays(dayIndex) { timeTableRepository.getStudentTimeTable(classID) }
    }

    // The signed-in teacher's week, shown with dayIndex selected.
    private suspend fun requestTeacherTimeTableJob(scope: CoroutineScope, dayIndex: Int) {
        loadDays(dayIndex) { timeTableRepository.getTeacherTimeTable() }
    }

    /**
     * showData must run before selectDay, because selectDay reads days.data to rebuild the list. A
     * failure in the request or in the mapping skips selection and shows the error with false as
     * the second argument.
     */
    private suspend fun loadDays(dayIndex: Int, request: suspend () -> List<DayModel>) {
        days.setLoading()
        try {
            days.showData(request().map { it.toUI() })
            selectDay(dayIndex)
        } catch (e: Throwable) {
            days.showError(e, false)
        }
    }

    /**
     * The subject falls back to the session title when the subject or its name is null. The
     * teacher name joins the first and last name with a space and skips nulls, so a teacher with
     * only a first name gets just that name, and a session with no teacher gets null.
     */
    private fun DayModel.toUI() = DayUI(
        id = id,
        dayName = name,
        sessions = sessions?.map { session ->
            SessionUI(
                id = session.id,
                subject = session.subject?.name ?: session.title,
                teacherName = session.teacher?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ").trim() },
                teacherImage = session.teacher?.image,
                startTime = session.startPeriod,
                endTime = session.endPeriod,
                note = session.note,
            )
        },
    )

    /**
     * Copies every day with isSelected true only at dayIndex, so dayIndex 2 over five days marks
     * the third. When the selected day has null or empty sessions, a NOT_FOUND error is shown with
     * true after the data has been set.
     */
    fun selectDay(dayIndex: Int) {
        val list = days.data.mapIndexed { index, day ->
            day.copy(isSelected = dayIndex == index)
        }
        days.showData(list)
        // If the index is past the end of the list, no day is marked and no error is raised, and
        // this check keeps the lookup below from going out of bounds.
        if (days.data.size <= dayIndex) return
        if (days.data[dayIndex].sessions.isNullOrEmpty()) {
            days.showError(CustomException(null, CustomException.Kind.NOT_FOUND), true)
        }
    }
}
