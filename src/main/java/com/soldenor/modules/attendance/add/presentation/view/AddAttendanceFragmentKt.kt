/*
 * Builds a Compose screen that records an attendance status and optional attend and leave times
 * for a set of selected users. AddAttendanceScreen collects the view model's params state and
 * users state, derives the selected users from the users list, and writes every edit back through
 * updateParams. The status button opens ShowAttendanceStatusDialg, which sizes
 * AttendanceDialogView to the screen height and reports the chosen Attendance. Saving writes the
 * selected user ids into the params before calling addAttendance, and a success state shows an
 * alert whose dismissal hands control back through onAttendanceAdded.
 */
package com.soldenor.modules.attendance.add.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.core.presentation.view.ui.dateSelector
import com.soldenor.core.presentation.view.ui.showAlert
import com.soldenor.core.presentation.view.ui.InstaCheckWithTitle
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.base.presentation.view.UsersImagesParam
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.LabelText
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.UsersDisplayWithCount
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import mapper.label
import mapper.toAttendance
import mapper.toAttendanceLabel
import theme.AppColors

/**
 * Screen body: the fields read inside the top card come from attendanceState.data, and the Save
 * button sits below that card, outside the weighted column, so it stays at the bottom.
 */
@Composable
fun AddAttendanceScreen(
    mViewModel: AddAttendanceViewModel,
    onAttendanceAdded: () -> Unit,
) {
    // Supplies the loading flag, the error, the success flag and the status, attendAt and leaveAt
    // fields used throughout the screen.
    val attendanceState by mViewModel.paramsState.getUiModel().collectAsState()
    val usersState by mViewModel.getUsersRes().getUiModel().collectAsState()

    // Held with remember rather than rememberSaveable, so an open dialog is closed again if the
    // composition is recreated.
    var isDialogShown by remember { mutableStateOf(false) }
    // derivedStateOf reads the delegated usersState, so the list is rebuilt whenever the users
    // list changes. For example, two users flagged isSelected with ids 3 and 7 give two
    // ImageUIModel entries, and a null image becomes an empty string.
    val selectedUsers by remember {
        derivedStateOf {
            usersState.data.filter { it.isSelected }.map { ImageUIModel(it.id, it.image ?: "") }
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            with(attendanceState.data) {
                // The selected-users card is left out entirely when no user is selected.
                if (selectedUsers.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp)
                            .background(AppColors.usersCardColor, RoundedCornerShape(10.dp))
                            .padding(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LabelText(
                            Modifier.padding(start = 10.dp),
                            LocalStringResources.current.getSelectedUsers()
                        )
                        // The derived selection is passed with a maxCount of 5, and the card's
                        // label takes the space before it.
                        UsersDisplayWithCount(
                            Modifier
                                .weight(1f)
                                .padding(10.dp),
                            UsersImagesParam("", users = selectedUsers, maxCount = 5)
                        )
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp)
                        .background(AppColors.statusCardColor, RoundedCornerShape(10.dp))
                        .padding(10.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        TitleMediumText(
                            text = LocalStringResources.current.getAttendance(),
                            modifier = Modifier.padding(end = 10.dp)
                        )

                        // An empty label from toAttendanceLabel falls back to the "none" string.
                        // Tapping the button only opens the dialog and does not change the params.
                        ActionButton(text = status.toAttendanceLabel().ifEmpty { LocalStringResources.current.getNone() }) {
                            isDialogShown = true
                        }
                    }

                    // Time selectors appear only for ATTEND or HALF_DAY. Switching to another
                    // status hides them but does not clear attendAt or leaveAt in the params.
                    if (status.toAttendance() == Attendance.ATTEND || status.toAttendance() == Attendance.HALF_DAY) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp)
                                .background(Color.White, RoundedCornerShape(10.dp)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            LabelText(text = LocalStringResources.current.getAttendanceTime())
                            dateSelector(
                                Modifier
                                    .padding(10.dp)
                                    .addBackgroundWithStroke()
                                    .padding(8.dp)
                                    .clickable { },
                                attendAt,
                                LocalStringResources.current.getAttendAt()
                            ) {
                                // Named arguments let each selector update only its own field
                                // through the shared updateParams call.
                                mViewModel.updateParams(attendAt = it)
                            }
                            dateSelector(
                                Modifier
                                    .padding(10.dp)
                                    .addBackgroundWithStroke()
                                    .padding(8.dp)
                                    .clickable { },
                                leaveAt,
                                LocalStringResources.current.getLeaveAt()
                            ) {
                                mViewModel.updateParams(leaveAt = it)
                            }
                        }
                    }
                }
            }
        }

        // Enabled only while no request is loading and a status has been chosen, so a save cannot
        // start before a status is picked or while one is already running.
        ActionButtonWithLoading(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp, vertical = 8.dp),
            text = LocalStringResources.current.getSave(),
            isLoading = attendanceState.loading,
            enabled = !attendanceState.loading && attendanceState.data.status.isNotEmpty()
        ) {
            // The user ids must be written before addAttendance, so that the request is built from
            // the current selection. Each id is converted with toInt.
            mViewModel.updateParams(userIds = selectedUsers.map { it.id.toInt() })
            mViewModel.addAttendance()
        }
    }

    // Dialog
    if (isDialogShown) {
        // An empty status is passed as null, so no row starts checked. Choosing a row closes the
        // dialog and stores that row's type as the new status.
        ShowAttendanceStatusDialg(
            attendance = if (attendanceState.data.status.isEmpty()) null else attendanceState.data.status.toAttendance(),
            onSelect = { attendance ->
                isDialogShown = false
                mViewModel.updateParams(type = attendance.type)
            },
            onDismiss = { isDialogShown = false }
        )
    }

    // Error and Success Messages
    MessageText(
        modifier = Modifier.fillMaxSize(),
        error = attendanceState.error,
        onDismiss = { mViewModel.paramsState.hideError() }
    )
    // The alert stays shown for as long as isSuccess is true. On dismissal, assignData runs with
    // the current data before the caller's onAttendanceAdded callback.
    if (attendanceState.isSuccess) {
        showAlert(
            LocalStringResources.current.getAttendanceAdded(),
            onDismiss = {
                mViewModel.paramsState.assignData(attendanceState.data)
                onAttendanceAdded()
            }
        )
    }
}

/**
 * Lists the four attendance options as check rows, marks the one equal to selected, and reports
 * any tapped row through onSelect.
 */
@Composable
fun AttendanceDialogView(
    modifier: Modifier,
    selected: Attendance?,
    onSelect: (Attendance) -> Unit
) {
    // The options are shown in this fixed order: attend, half day, absent, unknown. Each row's
    // title comes from the label mapper.
    val types = listOf(
        Pair(Attendance.ATTEND.label(), Attendance.ATTEND),
        Pair(Attendance.HALF_DAY.label(), Attendance.HALF_DAY),
        Pair(Attendance.ABSENT.label(), Attendance.ABSENT),
        Pair(Attendance.UN_KNOWN.label(), Attendance.UN_KNOWN)
    )

    Box(modifier = modifier) {
        // Lazy Column to display items
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // With a null selection no row is checked. Tapping a row that is already checked still
            // calls onSelect.
            items(types) { type ->
                InstaCheckWithTitle(
                    title = type.first,
                    modifier = Modifier.fillMaxWidth(),
                    checked = type.second == selected,
                    onCheckedChange = { onSelect(type.second) }
                )
            }
        }
    }
}

/**
 * Wraps AttendanceDialogView in BaseDialogView, passing the current selection and both callbacks
 * straight through.
 */
@Composable
fun ShowAttendanceStatusDialg(
    attendance: Attendance?,
    onSelect: (Attendance) -> Unit,
    onDismiss: () -> Unit,
) {
    // screenHeightDp is measured in dp, so an 800 dp screen gives the list a height of 480 dp,
    // with the 10 dp padding applied inside that height.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    BaseDialogView(
        content = {
            // The list takes 60% of the screen height
            AttendanceDialogView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((screenHeight * 60 / 100).dp)
                    .padding(10.dp),
                selected = attendance,
                onSelect = onSelect
            )
        },
        onDismiss = onDismiss
    )
}
