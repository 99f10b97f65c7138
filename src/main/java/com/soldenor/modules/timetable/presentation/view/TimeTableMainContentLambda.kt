/*
 * Builds the timetable screen by taking the timetable and class view models from Koin, turning
 * their flows into Compose state, and passing that state to a top bar and a body inside a
 * Scaffold. On first composition it works out today's weekday as a list position and uses it to
 * request a timetable. Teachers get one request when the screen enters composition, while other
 * user types get a request each time the selected class id changes. The same day-index state
 * object is handed to both the top bar and the body.
 */
package com.soldenor.modules.timetable.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.timetable.presentation.viewmodel.TimeTableViewModel
import java.time.DayOfWeek
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.compose.koinInject

/**
 * Holds the user type, which picks between the teacher and the class timetable request, and the
 * callback passed on to the top bar.
 */
class TimeTableMainContentLambda(
    private val userType: UserType,
    private val onAction: () -> Unit,
) {
    /**
     * The operator lets a holder of this object call it like a composable function, so the
     * constructor values act as fixed parameters.
     */
    @Composable
    operator fun invoke() {
        val timeTableViewModel: TimeTableViewModel = koinInject()
        val classesViewModel: ClassesViewModel = koinInject()

        val uiModels = timeTableViewModel.days.uiModel.collectAsState()
        val uiClass = classesViewModel.classesState.uiModel.collectAsState()
        val selectedClass = classesViewModel.selectedClassFlow.collectAsState()

        // Becomes true once at least one day has been loaded, and derivedStateOf notifies readers
        // only when that boolean flips, not on every list update.
        val showSpinner = remember {
            derivedStateOf {
                uiModels.value.isNotEmpty()
            }
        }

        // Zero-based index of today's weekday, computed once
        val dayIndex = remember {
            // Uses the device's current time zone, so the weekday is the local one rather than the
            // UTC one.
            val dayOfWeek = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek
            mutableStateOf(
                when (dayOfWeek) {
                    // For example, Wednesday maps to 3, and subtracting 1 gives index 2, which is
                    // the third entry of the loaded days list.
                    DayOfWeek.MONDAY -> 1
                    DayOfWeek.TUESDAY -> 2
                    DayOfWeek.WEDNESDAY -> 3
                    DayOfWeek.THURSDAY -> 4
                    DayOfWeek.FRIDAY -> 5
                    DayOfWeek.SATURDAY -> 6
                    DayOfWeek.SUNDAY -> 7
                    else -> 0
                } - 1
            )
        }

        LaunchedEffect(dayIndex.value) {
        }

        // The constant key makes this run once each time the screen enters composition, using
        // whatever day index is held at that moment.
        LaunchedEffect(true) {
            if (userType == UserType.TEACHER) {
                timeTableViewModel.requestTeacherTimeTable(dayIndex.value)
            }
        }

        // Keyed on the class id, so it reruns whenever the selected class changes, for non-teacher
        // user types, using the day index at that moment.
        LaunchedEffect(selectedClass.value.id) {
            if (userType != UserType.TEACHER) {
                timeTableViewModel.requestStudentTimeTable(dayIndex.value, selectedClass.value.id)
            }
        }

        // Created here and passed to the top bar, so the list position survives recomposition of
        // the Scaffold content.
        val listState = rememberLazyListState()
        Column(modifier = Modifier.fillMaxSize()) {
            Scaffold(
                topBar = {
                    TimeTableTopBar(
                        onAction,
                        listState,
                        timeTableViewModel,
                        dayIndex,
                        uiModels
                    )
                },
            ) { paddingValues ->
                TimeTableBody(
                    paddingValues,
                    userType,
                    classesViewModel,
                    selectedClass,
                    timeTableViewModel,
                    showSpinner,
                    uiModels,
                    uiClass,
                    dayIndex
                )
            }
        }
    }
}
