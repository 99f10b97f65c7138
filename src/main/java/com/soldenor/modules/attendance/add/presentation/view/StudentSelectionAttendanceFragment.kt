/*
 * Builds the Compose screen for picking students when adding attendance. A class selector sits on
 * top, the selected class's students with their attendance times sit below, and an action button
 * at the bottom is enabled once any student is selected. Two view models drive it: the classes
 * view model supplies the class list and the selected class, and the attendance view model's
 * usersRes holds the student list, whose uiModel flow every composable here collects. Selection is
 * kept in usersRes, not in local state: each tap or select-all builds a new list of copied items
 * and pushes it through usersRes.showData, so the counter, highlights and button all recompose
 * from that list.
 */
package com.soldenor.modules.attendance.add.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import colors.AppColors
import com.soldenor.R
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.noRippleClickable
import com.soldenor.core.presentation.AppTheme
import com.soldenor.core.presentation.LocalStringResources as LocalAppStrings
import com.soldenor.core.presentation.view.ui.InstaCheckWithTitle
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.base.presentation.uimodel.mapper.AttendanceUserUI
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ClassesViewCompose
import com.soldenor.modules.base.presentation.view.ui.LoadingView
import com.soldenor.modules.base.presentation.view.ui.SmallText as SubtitleText
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import fonts.AppFonts

/**
 * Stacks the class selector over the student list and overlays a LoadingView that merges the busy
 * and error states of both view models; enable is passed on to the list to choose multi or single
 * selection.
 */
@Composable
fun ClassesWithAttendanceStudentsCompose(
    modifier: Modifier,
    enable: Boolean,
    mClassesViewModel: ClassesViewModel,
    mAddAttendanceViewModel: AddAttendanceViewModel,
) {
    Box(modifier = modifier) {
        // Only uiModel uses the by delegate; the other two are State objects and are read through
        // value.
        val uiModel by mClassesViewModel.classesState.uiModel.collectAsState()
        val selectedClass = mClassesViewModel.selectedClass.collectAsState()
        val attendanceStudentsUiModel = mAddAttendanceViewModel.usersRes.uiModel.collectAsState()
        // Remembered derived state stays busy while either the classes or the students are
        // loading, so the overlay shows until both finish.
        val loading = remember {
            derivedStateOf {
                uiModel.loading || attendanceStudentsUiModel.value.loading
            }
        }
        // The classes error wins over the students error because of the elvis operator; the
        // students error shows only when classes have none.
        val error = remember {
            derivedStateOf {
                uiModel.error ?: attendanceStudentsUiModel.value.error
            }
        }

        // The constant key makes this run once when the composable enters composition, loading the
        // teacher's classes.
        LaunchedEffect(true) {
            mClassesViewModel.loadClassesForUserType(UserType.TEACHER)
        }
        // Reload the students whenever another class is selected
        LaunchedEffect(selectedClass.value.id) {
            // Clearing the list first means no students from the previously selected class stay on
            // screen or selected while the new ones load, and the list section hides because it
            // returns early on an empty list.
            mAddAttendanceViewModel.usersRes.showData(emptyList())
            mAddAttendanceViewModel.loadChildrenWithAttendance(selectedClass.value.id)
        }
        Column(modifier = Modifier.fillMaxSize()) {
            ClassesViewCompose(
                Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                mClassesViewModel
            )
            SelectableAttendanceStudentsViewCompose(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                mAddAttendanceViewModel,
                enable
            )
        }
        // The trailing lambda is the retry action for the overlay.
        LoadingView(
            Modifier.fillMaxSize(),
            loading.value,
            error.value
        ) {
            // With no classes loaded the failure must have come from the class request, so that is
            // retried; otherwise the students of the selected class are reloaded.
            if (uiModel.data.isEmpty()) {
                mClassesViewModel.loadClassesForUserType(UserType.TEACHER)
            } else {
                mAddAttendanceViewModel.loadChildrenWithAttendance(selectedClass.value.id)
            }
        }
    }
}

/**
 * Wraps the class and student picker in the app theme and pins an action button below it; the
 * button only fires onActionClick, and the caller reads the selection from the view model.
 */
@Composable
fun ClassesWithAttendanceUsersWithAction(
    enabled: Boolean = true,
    mClassesViewModel: ClassesViewModel,
    mAddAttendanceViewModel: AddAttendanceViewModel,
    title: String = LocalAppStrings.current.actionTitle,
    onActionClick: () -> Unit,
) {
    AppTheme {
        val studentsUiModel = mAddAttendanceViewModel.usersRes.uiModel.collectAsState()
        // Derived list of selected students; only its emptiness is used, to enable the button.
        val data = remember { derivedStateOf { studentsUiModel.value.data.filter { it.isSelected } } }
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (actionRef, contentRef) = createRefs()
            ClassesWithAttendanceStudentsCompose(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(contentRef) {
                        // The content is stretched from the parent top to the button's top, and
                        // fillToConstraints gives it exactly that height, so the list never runs
                        // under the button.
                        linkTo(parent.top, actionRef.top)
                        height = Dimension.fillToConstraints
                    },
                enabled,
                mClassesViewModel,
                mAddAttendanceViewModel
            )
            ActionButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .constrainAs(actionRef) {
                        // The button is anchored 10dp above the parent bottom, which fixes where
                        // the content area ends.
                        bottom.linkTo(parent.bottom, 10.dp)
                    },
                title = title,
                enabled = data.value.isNotEmpty(),
                onClick = onActionClick
            )
        }
    }
}

/**
 * Shows a header with the selected count and an optional select-all check, then a lazy list of
 * student rows that change selection on tap.
 */
@Composable
fun SelectableAttendanceStudentsViewCompose(
    modifier: Modifier,
    mAddAttendanceViewModel: AddAttendanceViewModel,
    enabled: Boolean,
) {
    val data = mAddAttendanceViewModel.usersRes.uiModel.collectAsState()
    // Counts selected students on each change of the list; for example, three students with two
    // selected shows 2.
    val counter = remember {
        derivedStateOf {
            data.value.data.filter {
                it.isSelected
            }.size
        }
    }
    // Nothing is drawn while the list is empty, which covers both the cleared state during a class
    // change and a class with no students.
    if (data.value.data.isEmpty()) return
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth()) {
            TitleText(
                modifier = Modifier.padding(start = 10.dp),
                text = LocalAppStrings.current.studentsLabel
            )
            TitleText(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1f),
                text = counter.value.toString(),
                maxLines = 5,
                color = AppColors.primary,
                textStyle = TextStyle(fontWeight = AppFonts.counter)
            )
            // Select-all is offered only in the enabled mode, since in the other mode a tap keeps
            // just one student.
            if (enabled)
                InstaCheckWithTitle(
                    Modifier.padding(end = 10.dp),
                    LocalAppStrings.current.selectAllLabel,
                    false,
                    null
                ) { checked ->
                    mAddAttendanceViewModel.usersRes.showData(mAddAttendanceViewModel.usersRes.data.map { user -> user.copy(isSelected = checked) })
                }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            contentPadding = PaddingValues(5.dp, 10.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            val users = data.value.data
            // Each row gets the student item from the current list, and its click handler closes
            // over that student's id.
            items(users) { user ->
                StudentWithAttendance(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
                        .padding(10.dp)
                        .noRippleClickable {
                            // Multi-selection toggles the tapped student, single selection keeps only the tapped one
                            if (enabled)
                                // For example, with ids 1, 2 and 3 and only 2 selected, tapping 1
                                // here gives 1 and 2 selected, while the other branch gives only 1
                                // selected.
                                mAddAttendanceViewModel.usersRes.showData((mAddAttendanceViewModel.usersRes.data.map { userUi ->
                                    if (userUi.id == user.id)
                                        userUi.copy(isSelected = !userUi.isSelected)
                                    else
                                        userUi
                                }))
                            else
                                mAddAttendanceViewModel.usersRes.showData((mAddAttendanceViewModel.usersRes.data.map { userUi ->
                                    userUi.copy(isSelected = userUi.id == user.id)
                                }))
                        },
                    uiModel = user
                )
            }
        }
    }
}


/**
 * Draws one student row: a circular avatar with a selection mark on top, then the name and
 * attendance status, then the arrive and leave times.
 */
@Composable
fun StudentWithAttendance(
    modifier: Modifier,
    uiModel: AttendanceUserUI,
) {
    Box(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                // The user's image is cropped to a 60dp circle, with the app icon as the drawable
                // argument.
                InstaImage(
                    Modifier
                        .size(60.dp)
                        .clip(CircleShape),
                    uiModel.image,
                    ContentScale.Crop,
                    R.drawable.app_icon
                )
                if (uiModel.isSelected)
                    // A second 60dp circle with no image and the selected-circle drawable is
                    // stacked in the same Box, so it covers the avatar only while the student is
                    // selected.
                    InstaImage(
                        Modifier
                            .size(60.dp)
                            .clip(CircleShape),
                        null,
                        ContentScale.Crop,
                        R.drawable.ic_item_selected_circular
                    )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight lets the name take the remaining width and push the status to the
                    // row's end; selection changes its color and font weight.
                    TitleText(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 10.dp),
                        text = uiModel.name,
                        maxLines = 5,
                        color = if (uiModel.isSelected) AppColors.primary else AppColors.secondary,
                        textStyle = TextStyle(fontWeight = if (uiModel.isSelected) AppFonts.selected else AppFonts.unselected)
                    )
                    // The status text takes its color from the item's attendanceColor, not from
                    // the theme.
                    SubtitleText(text = uiModel.statusName, color = uiModel.attendanceColor)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SubtitleText(text = LocalAppStrings.current.attendAtLabel)
                    // Both times are shown as the item's strings, with no formatting here.
                    TitleText(
                        modifier = Modifier.padding(start = 4.dp),
                        text = uiModel.attendAt,
                        color = AppColors.primary
                    )
                    SubtitleText(
                        modifier = Modifier.padding(start = 20.dp),
                        text = LocalAppStrings.current.leaveAtLabel
                    )
                    TitleText(
                        modifier = Modifier.padding(start = 4.dp),
                        text = uiModel.leaveAt,
                        color = AppColors.primary
                    )
                }
            }
        }
    }
}
