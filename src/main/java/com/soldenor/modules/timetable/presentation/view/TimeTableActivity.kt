/*
 * Renders a day-by-day timetable screen in Compose, listing the sessions of whichever day is
 * flagged as selected in the timetable view model's state. TimeTableMainContent gets
 * TimeTableViewModel and ClassesViewModel from Koin and collects their flows as state. A one-time
 * effect starts loading: parents load their classes first and get a student timetable only once a
 * class id is selected, while teachers request their own timetable directly. Tapping a day tab
 * updates the local day index and tells the view model which day to select, and the derived
 * currentDay then feeds the session list. TimeTableItem draws one session row.
 */
package com.soldenor.modules.timetable.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import androidx.compose.runtime.collectAsState
import colors.AppColors
import com.soldenor.R
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabBar
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.base.presentation.view.ui.ClassesViewCompose
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SmallText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithError as LoadingErrorView
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.timetable.presentation.uimodel.SessionUI
import com.soldenor.modules.timetable.presentation.viewmodel.TimeTableViewModel
import fonts.AppFonts
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Lays out one session as an optional avatar, a text column and a time block; each text line is
 * left out when its field is null.
 */
@Composable
fun TimeTableItem(modifier: Modifier, uiModel: SessionUI) {
    Row(modifier = modifier) {
        // The avatar is drawn only when the URL is non-null and non-empty, so a session without a
        // photo starts directly with the text column.
        uiModel.teacherImage?.takeIf { it.isNotEmpty() }?.let {
            InstaImage(modifier = Modifier.size(30.dp).clip(CircleShape), url = uiModel.teacherImage)
        }
        // weight(1f) gives the text column all the width left after the avatar and the time block,
        // so a long subject wraps instead of pushing the time off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp)
        ) {
            uiModel.subject?.let { TitleMediumText(text = it) }
            uiModel.teacherName?.let { MessageText(text = it) }
            uiModel.note?.let { SmallText(text = it) }
        }
        Row(modifier = Modifier.padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(id = R.drawable.ic_time), contentDescription = null)
            // Shows "start - end" when endTime exists and only the start otherwise; for example
            // "08:00" and "08:45" give "08:00 - 08:45".
            SmallText(
                text = uiModel.startTime + (uiModel.endTime?.let { " - $it" } ?: ""),
                textColor = AppColors.black,
                modifier = Modifier.padding(start = 4.dp),
                textStyle = TextStyle(fontFamily = AppFonts.medium)
            )
        }
    }
}

@Composable
fun TimeTableMainContent(type: UserType, onBackPress: () -> Unit) {
    // koinViewModel scopes both view models to the current ViewModelStoreOwner, so recompositions
    // reuse the same instances and their loaded state.
    val timeTableModel: TimeTableViewModel = koinViewModel()
    val classesModel: ClassesViewModel = koinViewModel()
    val tableState = timeTableModel.days.uiModel.collectAsState()
    val selectedClassState = classesModel.selectedClassFlow.collectAsState()
    // derivedStateOf recomputes only when tableState changes, taking the first day flagged
    // isSelected; it yields null when no day is flagged, which leaves the list empty.
    val currentDay = remember {
        derivedStateOf { tableState.value.data.firstOrNull { it.isSelected } }
    }
    // Day of week of the current date (Monday = 1)
    val dayIndexState = remember {
        mutableStateOf(
            Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek.value
        )
    }
    // System back presses go to the same callback as the toolbar's back button.
    BackHandler { onBackPress() }
    // Keyed on the constant true, this runs once when the screen enters composition and not on
    // every recomposition.
    LaunchedEffect(true) {
        if (type == UserType.PARENT) {
            // Parents load classes here; the timetable request follows from the class-keyed effect
            // below once a class is selected.
            classesModel.loadClassesForUserType(type)
        } else {
            // Teachers request their timetable straight away, using today's weekday as the day
            // index.
            timeTableModel.requestTeacherTimeTable(dayIndexState.value)
        }
    }
    // Reruns whenever the selected class id changes, for parents only (a teacher's own request
    // above is not raced), and skips an empty selection, so no student timetable is requested
    // before a class exists. It reuses the day currently held in dayIndexState.
    LaunchedEffect(selectedClassState.value.id) {
        if (type == UserType.PARENT && selectedClassState.value.isEmpty().not()) {
            timeTableModel.requestStudentTimeTable(dayIndexState.value, selectedClassState.value.id)
        }
    }
    val listState = rememberLazyListState()
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        Scaffold(
            topBar = {
                Column(modifier = Modifier.fillMaxWidth()) {
                    SoldeNorToolBarCompose(
                        modifier = Modifier.background(AppColors.white),
                        title = LocalStringResources.current.timeTable,
                        onBackPress = onBackPress
                    )
                    // Tab labels come from the day names in the loaded state, while the
                    // highlighted tab follows the local dayIndexState, which starts at today's
                    // weekday. onChange updates both that index, which later requests and retries
                    // reuse, and the view model's selected day.
                    AppTabBar(
                        modifier = Modifier
                            .background(AppColors.white)
                            .padding(vertical = 5.dp)
                            .fillMaxWidth(),
                        listState = listState,
                        selectedIndex = dayIndexState.value,
                        taps = tableState.value.data.map { it.dayName },
                        onChange = { index ->
                            dayIndexState.value = index
                            timeTableModel.selectDay(index)
                        }
                    )
                }
            }
        ) { insets ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.background)
                    .padding(top = insets.calculateTopPadding()),
                verticalArrangement = Arrangement.Top
            ) {
                // The class picker is shown to parents only; picking a class changes
                // selectedClassFlow, which re-triggers the class-keyed effect and so requests that
                // class's timetable.
                if (type == UserType.PARENT) {
                    ClassesViewCompose(
                        modifier = Modifier.fillMaxWidth().padding(10.dp),
                        classesViewModel = classesModel,
                    )
                }
                // The Box stacks the loading and error view over the list; it is declared last, so
                // it is drawn on top.
                Box(modifier = Modifier.fillMaxSize()) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 10.dp, vertical = 8.dp)
                    ) {
                        // No selected day gives an empty list rather than a crash.
                        val sessions = currentDay.value?.sessions ?: emptyList()
                        items(sessions) { session ->
                            TimeTableItem(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 5.dp)
                                    .background(AppColors.white, RoundedCornerShape(10.dp))
                                    .padding(10.dp),
                                uiModel = session
                            )
                        }
                    }
                    // Retry chooses which request to repeat from the current user type and class
                    // selection, not from a record of which call failed.
                    LoadingErrorView(
                        modifier = Modifier.fillMaxSize(),
                        loading = tableState.value.loading,
                        error = tableState.value.error,
                        onRetry = {
                            if (type == UserType.PARENT) {
                                // With no class selected, the class list itself is reloaded;
                                // otherwise the student timetable for the current day and class is
                                // requested again.
                                if (selectedClassState.value.isEmpty()) {
                                    classesModel.loadClassesForUserType(type)
                                } else {
                                    timeTableModel.requestStudentTimeTable(dayIndexState.value, selectedClassState.value.id)
                                }
                            } else {
                                // Teachers retry their own timetable for the day currently held in
                                // dayIndexState.
                                timeTableModel.requestTeacherTimeTable(dayIndexState.value)
                            }
                        }
                    )
                }
            }
        }
    }
}
