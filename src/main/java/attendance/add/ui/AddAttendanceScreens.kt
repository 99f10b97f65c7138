/*
 * Compose screens for recording attendance for children the user picks. A route hosts a NavHost
 * whose start destination lists a class's children with their status; the picked children then go
 * to a form where the user sets a status and, for attend or half day, arrival and leave times
 * before saving through AddAttendanceViewModel. Every destination shares one
 * AddAttendanceViewModel and one ClassesViewModel, so the selection made on the list is what the
 * form reads from usersRes. The form picks a status from a bottom sheet and writes it into the
 * view model's parameters; after a successful save it shows a snackbar and calls its completion
 * callback two seconds later.
 */
package attendance

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.soldenor.core.extensions.BackScaffold
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance
import com.soldenor.modules.attendance.add.presentation.view.ClassesWithAttendanceUsersWithAction
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.base.presentation.view.UsersImagesParam
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ErrorMessageIfAny
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import components.BottomSheet as BottomDialog
import common.HoursAdding
import androidx.compose.runtime.LaunchedEffect
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.base.presentation.view.ui.UsersDisplayWithCount
import kotlinx.coroutines.delay
import app.localization.LocalizedStrings
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithBackCompose
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import androidx.compose.material3.RadioButton
import mapper.label
import mapper.toAttendance
import theme.AppColors
import modifiers.roundedBorder
import org.koin.androidx.compose.koinViewModel

/**
 * Entry point of the flow: onFinish leaves it entirely, while inner navigation goes through the
 * local navController.
 */
@Composable
fun AddAttendanceRoute(
    addAttendanceViewModel: AddAttendanceViewModel = koinViewModel(),
    onFinish: () -> Unit,
) {
    // Both view models are obtained here, outside the NavHost, so every destination below gets the
    // same instances rather than ones scoped to its own back stack entry.
    val classesViewModel: ClassesViewModel = koinViewModel()
    val navController = rememberNavController()
    Column(modifier = Modifier.fillMaxSize()) {
        // The toolbar's back action pops the nav stack first; popBackStack returns false when only
        // the start destination is left, and only then is onFinish called.
        Scaffold(
            topBar = {
                SoldeNorToolBarWithBackCompose(onBack = {
                    if (!navController.popBackStack()) onFinish()
                })
            },
            content = {
                NavHost(
                    navController = navController,
                    startDestination = MainDestination.STUDENT_SELECTION_ROUTE.name,
                    modifier = Modifier.padding(it),
                    builder = {
                        // First the class's children with today's status; the picked ones go on to the status form.
                        composable(MainDestination.STUDENT_SELECTION_ROUTE.name) {
                            // The trailing lambda is the list's action: it moves to the status
                            // form, which reads the same addAttendanceViewModel and so sees the
                            // children selected here.
                            ClassesWithAttendanceUsersWithAction(
                                mClassesViewModel = classesViewModel,
                                mAddAttendanceViewModel = addAttendanceViewModel,
                            ) { navController.navigate(MainDestination.ADD_ATTENDANCE_ROUTE.name) }
                        }
                        composable(MainDestination.ADD_ATTENDANCE_ROUTE.name) {
                            // onFinish is both the back handler and the completion callback here,
                            // so a successful save from this destination closes the whole flow.
                            BackScaffold(onFinish) {
                                AddAttendanceContent(mViewModel = addAttendanceViewModel, onFinish)
                            }
                        }
                        composable(MainDestination.ADD_CHILDREN_ATTENDANCE_ROUTE.name) {
                            // This view model is requested inside the destination, so unlike the
                            // shared ones above it belongs to this back stack entry.
                            val viewModel: ChildrenDataViewModel = koinViewModel()
                            ParentListDataFrame(
                                classesViewModel = classesViewModel,
                                viewModel = viewModel
                            ) {
                                // In this destination both back and a successful save only pop to
                                // the previous destination instead of finishing the flow.
                                BackScaffold(
                                    { navController.popBackStack() }
                                ) {
                                    AddAttendanceContent(
                                        mViewModel = addAttendanceViewModel,
                                        onAttendanceAdded = {
                                            navController.popBackStack()
                                        })
                                }
                            }
                        }
                    }
                )
            }
        )
    }
}

/**
 * Status form for the selected children: paramState holds the request parameters (status, times,
 * loading, error, success) and usersRes holds the children with their isSelected flags.
 */
@Composable
fun AddAttendanceContent(mViewModel: AddAttendanceViewModel, onAttendanceAdded: () -> Unit) {
    val paramUiState = mViewModel.paramState.uiModel.collectAsState()
    val childAttendanceState = mViewModel.usersRes.uiModel.collectAsState()
    // Local flag that shows the status bottom sheet; only this composable sets and clears it.
    val openAttendanceOptions = remember { mutableStateOf(false) }
    // Recomputed only when the users list changes; for example 10 children with 3 selected yields
    // 3 entries, used both for the avatar strip and as userIds on save.
    val attendanceData = remember { derivedStateOf { childAttendanceState.value.data.filter { it.isSelected } } }
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
        ) {
            // The children summary is hidden when nothing is selected.
            if (attendanceData.value.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp)
                        .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ToolBarTitleText(
                        modifier = Modifier.padding(start = 10.dp),
                        string = LocalizedStrings.strings.children,
                    )
                    // Shows at most 5 avatars from the selected children, with the count handled
                    // by UsersDisplayWithCount.
                    UsersDisplayWithCount(
                        Modifier.weight(1f).padding(10.dp),
                        UsersImagesParam(
                            title = "",
                            list = attendanceData.value.map { ImageUIModel(it.id, it.image ?: "") },
                            numberOfImagesToShow = 5
                        ),
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
                    .padding(10.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    MessageText(
                        text = LocalizedStrings.strings.attendanceStatus,
                        modifier = Modifier.padding(end = 10.dp)
                    )
                    // The stored status is a type string; each of the four known types maps to its
                    // label, and anything else yields "" which ifEmpty replaces with the
                    // selectStatus prompt.
                    ActionButton(
                        text = when (paramUiState.value.data.status) {
                            Attendance.ABSENT.type -> LocalizedStrings.strings.absence
                            Attendance.UN_KNOWN.type -> LocalizedStrings.strings.unknown
                            Attendance.ATTEND.type -> LocalizedStrings.strings.presence
                            Attendance.HALF_DAY.type -> LocalizedStrings.strings.halfDay
                            else -> ""
                        }.ifEmpty { LocalizedStrings.strings.selectStatus },
                        height = 40.dp,
                        onClick = { openAttendanceOptions.value = true },
                    )
                }
                // Time pickers appear only for ATTEND or HALF_DAY; switching to absent or unknown
                // hides them but does not clear attendAt or leaveAt.
                if (paramUiState.value.data.status.toAttendance() == Attendance.ATTEND
                    || paramUiState.value.data.status.toAttendance() == Attendance.HALF_DAY
                ) {
                    MessageText(
                        text = LocalizedStrings.strings.attendanceTime,
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .align(Alignment.Start)
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(10.dp)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ToolBarTitleText(string = LocalizedStrings.strings.workingHours)
                        // Arrival time is written back through updateParams(attendAt), so the
                        // shown duration follows paramState.
                        HoursAdding(
                            modifier = Modifier
                                .padding(10.dp)
                                .roundedBorder()
                                .padding(8.dp)
                                .clickable { },
                            duration = paramUiState.value.data.attendAt,
                            title = LocalizedStrings.strings.arrivalTime,
                        ) { time ->
                            mViewModel.updateParams(attendAt = time)
                        }

                        // Leave time is written through updateParam(leaveAt) and read back from
                        // paramState.
                        HoursAdding(
                            modifier = Modifier
                                .padding(10.dp)
                                .roundedBorder()
                                .padding(8.dp)
                                .clickable { },
                            duration = paramUiState.value.data.leaveAt,
                            title = LocalizedStrings.strings.leaveTime,
                        ) { time ->
                            mViewModel.updateParam(leaveAt = time)
                        }

                    }
                }

            }
        }
        // Enabled only when no request is running and a status is set, so a second save cannot
        // start while one is loading; on click the selected ids are converted with toInt and
        // stored before addAttendance runs, so the request carries the current selection.
        ActionButtonWithLoading(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp, vertical = 8.dp),
            text = LocalizedStrings.strings.save,
            loading = paramUiState.value.loading,
            enabled = paramUiState.value.loading.not()
                    && paramUiState.value.data.status.isNotEmpty(),
            onClick = {
                mViewModel.updateParams(userIds = attendanceData.value.map { it.id.toInt() })
                mViewModel.addAttendance()
            },
        )
    }
    // The sheet stays open until an option is picked or it is dismissed; both paths reset the
    // flag.
    if (openAttendanceOptions.value) {
        // An empty status becomes null so no radio button starts selected; otherwise the string is
        // converted with toAttendance.
        AttendanceBottomSheet(
            attendance = paramUiState.value.data.status.ifEmpty { null }
                ?.let { it.toAttendance() },
            onSelect = { attendance: Attendance ->
                mViewModel.updateParam(status = attendance.type)
                openAttendanceOptions.value = false
            },
            onDismiss = {
                openAttendanceOptions.value = false
            }
        )
    }
    // Shows paramState's error, if any; dismissing clears it through hideError.
    ErrorMessageIfAny(
        modifier = Modifier.fillMaxSize(),
        error = paramUiState.value.error,
        onDismiss = { mViewModel.paramState.hideError() }
    )
    // While isSuccess stays true the snackbar shows and the effect, keyed on Unit, starts once,
    // waits 2000 ms, then calls onAttendanceAdded; if isSuccess turns false first, the effect
    // leaves composition and is cancelled before the callback.
    if (paramUiState.value.isSuccess) {
        ShowSnackbar(LocalizedStrings.strings.attendanceAdded)
        LaunchedEffect(Unit) {
            delay(2000)
            onAttendanceAdded()
        }
    }

}

/**
 * Radio list of the four statuses in a fixed order: attend, half day, absent, unknown.
 */
@Composable
fun AttendanceOptions(
    modifier: Modifier,
    attendance: Attendance?,
    onSelect: (Attendance) -> Unit
) {
    val attendanceOptions = listOf(
        Attendance.ATTEND.label() to Attendance.ATTEND,
        Attendance.HALF_DAY.label() to Attendance.HALF_DAY,
        Attendance.ABSENT.label() to Attendance.ABSENT,
        Attendance.UN_KNOWN.label() to Attendance.UN_KNOWN,
    )
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // All four rows sit in a single lazy item, so they are laid out as one block rather
            // than as separate list items.
            item {
                attendanceOptions.forEach {
                    // The row whose enum equals the current attendance is marked; with a null
                    // attendance none is.
                    val isSelected = attendance == it.second
                    // Tapping the row and tapping its radio button both call onSelect with the
                    // same value, so either picks the option.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable {
                                onSelect.invoke(it.second)
                            }
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(start = 10.dp, end = 10.dp)
                                .align(Alignment.CenterVertically)
                        ) {
                            TitleMediumText(text = it.first)
                        }
                        RadioButton(
                            modifier = Modifier.padding(end = 20.dp),
                            selected = isSelected,
                            onClick = { onSelect.invoke(it.second) },
                        )

                    }
                }
            }
        }

    }

}

/**
 * Wraps AddAttendanceFrame in a BackScaffold that uses onBackPress as its back callback, the same
 * callback the frame receives.
 */
@Composable
fun AttendanceScreenWithBack(mChildID: String, onBackPress: () -> Unit) {
    BackScaffold(onBackPress) {
        AddAttendanceFrame(onBackPress)
    }
}

/**
 * Bottom sheet holding AttendanceOptions; selection and dismissal are both passed to the caller,
 * which closes the sheet.
 */
@Composable
fun AttendanceBottomSheet(
    attendance: Attendance?,
    onSelect: (Attendance) -> Unit,
    onDismiss: () -> Unit
) {
    // Height comes from the system configuration in dp; the options list gets a quarter of it,
    // e.g. an 800 dp tall screen gives a 200 dp list.
    val screenHeight = Resources.getSystem().configuration.screenHeightDp.toFloat()
    BottomDialog(
        onDismiss = onDismiss,
        content = {
            AttendanceOptions(
                attendance = attendance, onSelect = onSelect,
                modifier = Modifier.height((screenHeight / 4).dp),
            )
        }
    )
}

/**
 * Toolbar frame with the attendance title, whose back button and BackScaffold both call onFinish.
 */
@Composable
fun AddAttendanceFrame(onFinish: () -> Unit) {
    BackScaffold(
        onFinish
    ) {
        SoldeNorToolBarWithBackCompose(
            title = LocalizedStrings.strings.attendanceTitle,
            onBack = onFinish,
        )
    }
}
