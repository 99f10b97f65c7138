/*
 * Compose pieces for attendance: a monthly summary screen for one child, and a class and student
 * picker with selection. ChildAttendanceScreen gets its view models from Koin and collects
 * childAttendanceState. Each date picked in DateRange triggers requestChildAttendance, and the
 * result feeds both AttendanceSummary and the per-day list. ClassesWithAttendanceStudentsCompose
 * loads classes once and reloads students whenever the selected class id changes, then merges both
 * loading and error states into one overlay. AttendanceSelectionContent adds an action button on
 * top of that picker, and StudentList and StudentRow show and toggle each student's isSelected
 * flag through AddAttendanceViewModel.
 */
package com.soldenor.modules.attendance.add.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.presentation.view.ui.LabeledCheckBox
import com.soldenor.core.presentation.view.ui.LoadingWebView
import com.soldenor.modules.attendance.add.presentation.uimodel.ChildAttendanceUiModel
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.base.presentation.uimodel.mapper.AttendanceUserUI
import com.soldenor.modules.base.presentation.view.custom.DateRange
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.CaptionText
import com.soldenor.modules.base.presentation.view.ui.ClassesContent
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.StateOverlay
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import icons.AppIcons
import icons.defaultAvatar
import image.RemoteImage
import image.ResourceIcon
import theme.LocalizedStrings
import org.koin.androidx.compose.koinViewModel
import resources.IconResource
import typography.AppTypography
import kotlin.math.roundToInt

/**
 * Lays out four equal cards in a fixed order: attend, halfDay (titled OUTDOOR_ACTIVITY), absence,
 * and notReported (titled HOLIDAY). Each card takes its count and ratio from the matching field of
 * the ui model.
 */
@Composable
fun AttendanceSummary(modifier: Modifier,uiModel: ChildAttendanceUiModel){
    Row (modifier) {

            // The outer 2.dp padding comes before background, so it leaves a gap outside the
            // tinted box, while the later padding insets the content inside it. weight(1f) on each
            // of the four cards gives every card a quarter of the row width.
            StatCard(
                Modifier
                    .padding(2.dp)
                    .weight(1f)
                    .background(
                        AppColors.attendBackground,
                        RoundedCornerShape(5.dp)
                    )
                    .padding(horizontal = 2.dp, vertical = 8.dp), LocalizedStrings.ATTEND, uiModel.attend.count, uiModel.attend.ratio,
                AppIcons.attend, AppColors.attendColor
            )

            StatCard(
                Modifier
                    .padding(2.dp)
                    .weight(1f)
                    .background(
                        AppColors.halfDayBackground,
                        RoundedCornerShape(5.dp)
                    )
                    .padding(horizontal = 2.dp, vertical = 8.dp), LocalizedStrings.OUTDOOR_ACTIVITY, uiModel.halfDay.count, uiModel.halfDay.ratio,
                AppIcons.halfDay, AppColors.halfDayColor
            )

            StatCard(
                Modifier
                    .padding(2.dp)
                    .weight(1f)
                    .background(
                        AppColors.absentBackground,
                        RoundedCornerShape(5.dp)
                    )
                    .padding(horizontal = 2.dp, vertical = 8.dp), LocalizedStrings.ABSENT, uiModel.absence.count, uiModel.absence.ratio,
                AppIcons.absent, AppColors.absentColor
            )
            // Passing null as the icon makes StatCard draw this title without a leading icon.
            StatCard(
                Modifier
                    .padding(2.dp)
                    .weight(1f)
                    .background(
                        AppColors.holidayBackground,
                        RoundedCornerShape(5.dp)
                    )
                    .padding(horizontal = 2.dp, vertical = 8.dp), LocalizedStrings.HOLIDAY, uiModel.notReported.count, uiModel.notReported.ratio,
                null, AppColors.holidayColor
            )
    }
}

/**
 * Stacks three centred rows: the title with an optional icon, the count in the card colour, and
 * the ratio in the card colour. ratio arrives as a String and must parse as a float, because
 * toFloat throws NumberFormatException otherwise.
 */
@Composable
fun StatCard(
    modifier: Modifier,
    title: String?,
    count: Int,
    ratio: String,
    icon: IconResource?,
    color: Color
) {
    Column (modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Row (
            Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                ResourceIcon(Modifier.size(12.dp).padding(end = 2.dp), icon)
            }
            MessageText(text = title, color = AppColors.textPrimary, style = AppTypography.bold())
        }
        Row (
            Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            MessageText(modifier = Modifier.padding(end = 2.dp), text = LocalizedStrings.COUNT_LABEL, color = AppColors.textPrimary)
            MessageText(text = count.toString(), color = color, style = AppTypography.bold())
        }
        Row (
            Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            MessageText(modifier = Modifier.padding(end = 2.dp), text = LocalizedStrings.RATIO_LABEL, color = AppColors.textPrimary)
            // Ratio rounded to one decimal place
            val rounded = (ratio.toFloat() * 10).roundToInt()
            // Integer division drops the tenths before the value is converted, so 334 / 10 gives
            // 33 and whole is 33f.
            val whole = (rounded / 10).toFloat()
            // The remainder restores the tenths. 334 % 10 is 4, which becomes 0.4f, and adding
            // whole gives 33.4 for display.
            MessageText(text = (rounded % 10 / 10f + whole).toString(), color = color, style = AppTypography.bold())
        }
    }
}

/**
 * The selected date and month name are kept in remembered state, so the retry callback below can
 * repeat the last request. Both start empty until DateRange reports a selection.
 */
@Composable
fun ChildAttendanceScreen(mChildID: String,
) {

    val mAddAttendanceViewModel: AddAttendanceViewModel = koinViewModel()

    val mCMCountViewModel: CMCountViewModel= koinViewModel()
    val modelValue by mAddAttendanceViewModel.childAttendanceState.uiModel.collectAsState()
    var mSelectedDate:String by remember {
        mutableStateOf("")
    }
    var mMonthName:String by remember {
        mutableStateOf("")
    }
    // The constant key makes this effect run once when the screen enters composition, not on each
    // recomposition. mCMCountViewModel is used only for this call.
    LaunchedEffect(true) {
        mCMCountViewModel.getScreenCounts()
    }
    Box (modifier = Modifier.fillMaxSize()){
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {

            // The picker is disabled while a request is loading, so no new selection is reported
            // until loading ends.
            DateRange(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .background(AppColors.surface, RoundedCornerShape(10.dp))
                .padding(10.dp), enabled =  !modelValue.loading){ selectedDate, monthName ->
                mSelectedDate = selectedDate
                mMonthName = monthName
                // The values are stored before the request is made, so the request and any later
                // retry use the same date and month.
                mAddAttendanceViewModel.requestChildAttendance(mChildID,mSelectedDate,mMonthName)
            }

            AttendanceSummary(Modifier
                .fillMaxWidth()
                .background(AppColors.surface)
                .padding(vertical = 10.dp),modelValue.data)

            // The list shows attendancelist with its loading and error flags, and
            // AttendanceDayItem draws each row. The trailing lambda retries with the stored date
            // and month.
            LoadingWebView(Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 5.dp), modelValue.data.attendancelist, modelValue.loading,modelValue.error,
                reverseLayout = false, itemContent = { day -> AttendanceDayItem(day) }) {
                    mAddAttendanceViewModel.requestChildAttendance(mChildID,mSelectedDate,mMonthName)
            }
        }
    }
}



 /**
  * Combines the class chooser and the student list, with one overlay for both data sources. Each
  * source is read from its own view model's uiModel flow.
  */
 @Composable
 fun ClassesWithAttendanceStudentsCompose(
    modifier: Modifier,
    showSelection: Boolean,
    mClassesViewModel: ClassesViewModel,
    mAddAttendanceViewModel: AddAttendanceViewModel,
 ) {
     Box (modifier) {
         val classesModel by mClassesViewModel.classesState.uiModel.collectAsState()
         val selectedClass by mClassesViewModel.selectedClassFlow.collectAsState()
         val usersModel by mAddAttendanceViewModel.state.uiModel.collectAsState()

         // derivedStateOf reads the delegated states, so it recomputes whenever either model
         // changes. The screen counts as loading while either source is loading.
         val loading by remember {
             derivedStateOf { classesModel.loading || usersModel.loading }
         }

         // A classes error takes precedence. The users error shows only when classes has none.
         val error by remember {
             derivedStateOf { classesModel.error ?: usersModel.error }
         }

         // The constant key loads classes once per entry into composition.
         LaunchedEffect(true) {
             mClassesViewModel.loadClasses()
         }

         // Keyed on the selected class id, so a new id cancels this effect and relaunches it,
         // loading that class's students.
         LaunchedEffect(selectedClass.id) {
             mAddAttendanceViewModel.loadStudents(selectedClass.id)
         }

         Column (Modifier.fillMaxSize()) {
             ClassesContent(Modifier
                 .fillMaxWidth()
                 .padding(10.dp), mClassesViewModel)
             StudentList(
                 Modifier
                     .fillMaxWidth()
                     .padding(top = 20.dp), mAddAttendanceViewModel, showSelection)
         }

         // The overlay is drawn after the Column inside the Box, so it sits on top of the content.
         // The message and the retry action both check classes first, following the same order as
         // error.
         StateOverlay(
             modifier = Modifier.fillMaxSize(),
             loading = loading,
             error = error,
             errorMessage = if (classesModel.error != null) LocalizedStrings.CLASSES_ERROR
                 else if (usersModel.error != null) LocalizedStrings.STUDENTS_ERROR else null,
             onRetry = {
                 if (classesModel.error != null) {
                     // Only the source that failed is retried. When classes failed, they are
                     // reloaded; otherwise the students of the currently selected class are
                     // reloaded.
                     mClassesViewModel.loadClasses()
                 } else {
                     mAddAttendanceViewModel.loadStudents(selectedClass.id)
                 }
             }
         )
     }
 }

/**
 * Places the picker above an action button. The button is enabled only when at least one student
 * is selected. onActionClick receives no data, so the selection has to be read from the view
 * model.
 */
@Composable
 fun AttendanceSelectionContent(
    showSelection: Boolean = true,
    mClassesViewModel: ClassesViewModel,
    mAddAttendanceViewModel: AddAttendanceViewModel,
    actionTitle: String = LocalizedStrings.TAKE_ATTENDANCE,
    onActionClick: () -> Unit
 ) {
    // value is a State object rather than a delegate, so the derived filter reads value.value to
    // stay subscribed to it.
    val state = mAddAttendanceViewModel.state
    val value = state.uiModel.collectAsState()

    val selectedUsers by remember {
        derivedStateOf { value.value.data.filter { it.isSelected } }
    }

    Column (Modifier.fillMaxSize()) {

            // weight(1f) gives the picker all height left after the button.
            ClassesWithAttendanceStudentsCompose(Modifier.fillMaxWidth().weight(1f), showSelection, mClassesViewModel, mAddAttendanceViewModel)

            ActionButton(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),actionTitle, enabled = selectedUsers.isNotEmpty(), onClick = onActionClick)
    }
 }





/**
 * Renders nothing when the student list is empty. Otherwise it shows a header with the selected
 * count and, when selection is allowed, a select-all checkbox.
 */
@Composable
 fun StudentList(modifier: Modifier,mAddAttendanceViewModel: AddAttendanceViewModel, showSelection: Boolean) {
    val modalValue = mAddAttendanceViewModel.state.uiModel.collectAsState()
    // Recounts selected students each time the ui model changes, for the header.
    val selectedCount by remember {
        derivedStateOf { modalValue.value.data.count { it.isSelected } }
    }
    if (modalValue.value.data.isNotEmpty()) {

        Column(modifier) {
            Row(Modifier.fillMaxWidth()) {
                MessageText(modifier = Modifier.padding(start = 10.dp), text = LocalizedStrings.STUDENTS)
                MessageText(
                    modifier = Modifier.padding(start = 4.dp).weight(1f),
                    text = selectedCount.toString(),
                    textAlign = TextAlign.Start,
                    color = AppColors.textPrimary,
                    style = AppTypography.bold()
                )
                if (showSelection) {
                    LabeledCheckBox(Modifier.padding(end = 10.dp), LocalizedStrings.SELECT_ALL, false, false, null) {
                        // The checkbox's new value is passed straight to selectAll.
                        mAddAttendanceViewModel.selectAll(it)
                    }
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                contentPadding = PaddingValues(horizontal = 5.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // Each tap toggles that student's selection through the view model. The clickable
                // is disabled when showSelection is false, so rows are then display-only.
                items(modalValue.value.data) { item ->
                    StudentRow(
                        Modifier
                            .fillMaxWidth()
                            .clickable(enabled = showSelection) { mAddAttendanceViewModel.toggleSelection(item) },
                        item
                    )
                }
            }
        }

    }
 }
/**
 * Draws the avatar, the name, the status caption, and the attend and leave times for one student.
 */
@Composable
 fun StudentRow(modifier: Modifier, uiModel: AttendanceUserUI) {
     Box(modifier) {
         Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
             Box {
                 // The avatar falls back to defaultAvatar() and is cropped into a 60.dp circle.
                 RemoteImage(Modifier.size(60.dp).clip(CircleShape), uiModel.image, ContentScale.Crop, defaultAvatar(), null)
                 // Marks the student as selected
                 if (uiModel.isSelected) {
                     // The marker uses the same size and circular clip as the avatar, so it covers
                     // the avatar exactly.
                     ResourceIcon(Modifier.size(60.dp).clip(CircleShape), AppIcons.selected, ContentScale.Crop)
                 }
             }
             Column(Modifier.fillMaxWidth().padding(horizontal = 10.dp)) {
                 Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                     // Selected students get the primary colour and medium weight, while others
                     // get the secondary colour and regular weight. weight(1f) pushes the status
                     // caption to the end of the row.
                     MessageText(
                         modifier = Modifier.weight(1f).padding(end = 10.dp),
                         text = uiModel.name,
                         textAlign = TextAlign.Start,
                         color = if (uiModel.isSelected) AppColors.textPrimary else AppColors.textSecondary,
                         style = if (uiModel.isSelected) AppTypography.medium() else AppTypography.regular()
                     )
                     // The status text is tinted with the student's attendanceColor.
                     CaptionText(text = uiModel.statusName, color = uiModel.attendanceColor)
                 }
                 Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                     CaptionText(text = LocalizedStrings.ATTEND_AT_LABEL)
                     MessageText(modifier = Modifier.padding(start = 4.dp), text = uiModel.attendAt, color = AppColors.textPrimary)
                     CaptionText(modifier = Modifier.padding(start = 20.dp), text = LocalizedStrings.LEAVE_AT_LABEL)
                     MessageText(modifier = Modifier.padding(start = 4.dp), text = uiModel.leaveAt, color = AppColors.textPrimary)
                 }
             }
         }
     }
 }
