/*
 * Drives a student attendance screen. It watches the user repository's selected child, children
 * and current school, and reloads one month of attendance whenever the selected child changes.
 * Construction starts three coroutines: one sets the language label, one observes the selection
 * and calls loadMonthlyData, and one combines children, selection and school into selector rows.
 * loadMonthlyData cancels any earlier month request before starting a new one and maps results
 * through MonthlyAttendanceMapper. On success it fills the list states; on failure it clears them
 * and flags an error in MediaState.
 */
package com.soldenor.modules.attendance.student.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obberex.base.ui.state.MutableListState
import com.soldenor.modules.attendance.student.data.repository.StudentAttendanceRepository
import com.soldenor.modules.user.data.repository.UserRepository
import com.soldenor.modules.user.data.source.LanguageDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import media.MediaLocation
import models.AttendanceDayItem
import models.ChildSelectorItem
import models.MediaState

@HiltViewModel
internal class StudentAttendanceViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val repository: StudentAttendanceRepository,
    private val languageSource: LanguageDataSource
) : BaseViewModel(application) {

    /**
     * Holds year, month, month name, calendar-view flag and error fields; loadMonthlyData reads
     * the period and view mode from here and writes the error flag and message.
     */
    private val _state = MutableStateFlow(MediaState())
    val state: StateFlow<MediaState> = _state

    private val _listState = MutableListState<AttendanceDayItem>()
    val listState: MutableListState<AttendanceDayItem> = _listState

    /**
     * Private companion to listState: it gets the same days on success and an empty list on
     * failure, and is not exposed.
     */
    private val _monthListState = MutableListState<AttendanceDayItem>()

    /**
     * In this class it is only ever reset to null, when a monthly load fails.
     */
    private val _selectedDay = MutableStateFlow<AttendanceDayItem?>(null)

    /**
     * Latest mapped days, replaced on each successful load and emptied on failure.
     */
    private val _days = MutableStateFlow<List<AttendanceDayItem>>(emptyList())

    /**
     * Lets a new load cancel the one still running, so an older response cannot overwrite newer
     * data.
     */
    private var monthlyJob: Job? = null

    private val _children = MutableStateFlow<List<ChildSelectorItem>>(emptyList())
    val children: StateFlow<List<ChildSelectorItem>> = _children

    val languageState = MutableLiveData<String>()

    /**
     * Both labels are resolved once at construction, and languageState shows one of them.
     */
    private val arabic = getString(R.string.arabic)
    private val english = getString(R.string.english)

    init {
        viewModelScope.launch {
            val currentLanguage = languageSource.getLanguage()
            // Any language code other than "ar" falls back to the English label.
            languageState.value = if (currentLanguage == "ar") arabic else english
        }
        observeCurrentSelectedChild()
        getCurrentChildren()
    }

    private fun observeCurrentSelectedChild() {
        // Each non-null selection triggers a reload; a null selection leaves the current list as
        // it is.
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.dataSource.selectedChild
                .catch {
                    // Retry after a short delay when the source fails
                    delay(1000L)
                    // The failed collection completes once this block returns, so the new launch
                    // replaces it rather than running beside it.
                    observeCurrentSelectedChild()
                }
                .collect { selectedChild ->
                    if (selectedChild != null) {
                        // Year and month come from the current state, so switching child keeps the
                        // period already shown.
                        loadMonthlyData(selectedChild.id, _state.value.year, _state.value.month)
                    }
                }
        }
    }

    private fun getCurrentChildren() {
        viewModelScope.launch(Dispatchers.IO) {
            val dataSource = userRepository.dataSource
            // combine waits until each of the three flows has emitted once, then rebuilds every
            // row whenever any one of them changes.
            combine(
                dataSource.children,
                dataSource.selectedChild,
                dataSource.currentSchool
            ) { children, selectedChild, currentSchool ->
                children.map { child ->
                    val isSelected = child.id == selectedChild?.id
                    val schoolName = currentSchool?.name

                    ChildSelectorItem(
                        id = child.id,
                        name = child.name,
                        avatar = MediaLocation(
                            url = child.imageUrl,
                            name = child.name
                        ),
                        parentLabel = schoolName.orEmpty(),
                        isSelected = isSelected,
                        subtitle = buildString {
                            append(child.name)
                            if (schoolName != null) {
                                append(", $schoolName")
                            }
                            if (isSelected) {
                                append(", ${strings.current}")
                            }
                        },
                        uiTag = "child_selector_${child.id}"
                    )
                }
            }.catch {
                // Retry after a short delay when the source fails
                delay(1000L)
                getCurrentChildren()
            }.collect { children ->
                _children.value = children
            }
        }
    }

    private fun loadMonthlyData(childId: String, year: Int, month: Int) {
        monthlyJob?.cancel()
        monthlyJob = viewModelScope.launch {
            val startOfMonth = LocalDate(year, month, 1)
            // Adding a month and then subtracting a day lands on the last day of the month: for a
            // leap-year February, the first of March minus one day is the 29th, so totalDays is
            // 29.
            val endOfMonth = startOfMonth.plus(1, DateTimeUnit.MONTH).minus(1, DateTimeUnit.DAY)
            val totalDays = endOfMonth.dayOfMonth
            // A missing month name reaches the mapper as an empty string.
            val monthName = _state.value.monthName ?: ""
            val isCalendarView = _state.value.isCalendarView
            // Both bounds are sent as ISO strings of the form year-month-day.
            repository.dataSource.getMonthlyAttendance(childId, startOfMonth.toString(), endOfMonth.toString())
                .map {
                    MonthlyAttendanceMapper.map(it, totalDays, monthName, isCalendarView)
                }.catch { e ->
                    _listState.showError(e)
                    _monthListState.showData(emptyList(), true)
                    _selectedDay.update { null }
                    _days.update { emptyList() }
                    _state.update {
                        it.copy(isError = true, errorMessage = strings.errorMessage)
                    }
                }.collect { days ->
                    _days.value = days
                    // Both list states receive the same days and use the view flag captured when
                    // the load started.
                    _monthListState.showData(days, isCalendarView)
                    _listState.showData(days, isCalendarView)
                }
        }
    }

}
