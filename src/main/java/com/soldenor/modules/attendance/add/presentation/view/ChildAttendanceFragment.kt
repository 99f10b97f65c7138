/*
 * Shows one child's attendance for a chosen date range. The screen has a date picker, a summary
 * header of four attendance categories and a paged list of day entries. ChildAttendanceScreen gets
 * AddAttendanceViewModel through Koin and collects its child attendance ui model as state, which
 * drives both the header and the list. Picking a range stores both dates as formatted strings and
 * requests that child's attendance. The list's page callback repeats the same request with the
 * stored dates.
 */
package com.soldenor.modules.attendance.add.presentation.view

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import colors.AppColors
import com.soldenor.R
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.presentation.LocalStringResources as LocalStrings
import com.soldenor.core.presentation.view.ui.SimpleVerticalListScreen
import com.soldenor.modules.attendance.add.presentation.uimodel.ChildAttendanceUiModel
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.base.presentation.DateParam
import com.soldenor.modules.base.presentation.view.custom.DateRange
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBar
import app.date.formatDateParam
import typography.AppTypography

/**
 * mChildID scopes every attendance request made from this screen. mCMCountViewModel is used only
 * to mark attendance notifications as read.
 */
@Composable
fun ChildAttendanceScreen(mChildID: String, mCMCountViewModel: CMCountViewModel) {
    // koinViewModel resolves the view model for the current ViewModelStoreOwner, so recompositions
    // reuse the same instance and its state.
    val viewModel = koinViewModel<AddAttendanceViewModel>()
    // Each new ui model value recomposes the picker's enabled flag, the header numbers and the
    // list state from this one snapshot.
    val uiModel by viewModel.childAttendanceState.uiModel.collectAsState()
    // Both dates start empty and get values only when DateRange reports a range. remember keeps
    // them across recompositions so the paging callback can reuse them.
    var fromdate by remember { mutableStateOf("") }
    var todate by remember { mutableStateOf("") }
    // The constant key true means this effect runs once when the screen enters composition, not on
    // every recomposition, and marks messages of the attendance notification type as read.
    LaunchedEffect(true, block = { mCMCountViewModel.markScreenMessagesRead(NotificationType.ATTENDANCE.value) })

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Stacks the picker, the summary header and the list with 10.dp between them. The picker
        // is disabled while uiModel.loading is true, so the range can't change during a request.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Date Picker
            DateRange(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
                    .padding(10.dp),
                enabled = !uiModel.loading,
                onDateChanged = { startDate: DateParam, endDate: DateParam ->
                    fromdate = startDate.formatDateParam()
                    todate = endDate.formatDateParam()
                    viewModel.requestChildAttendance(mChildID, fromdate, todate)
                }
            )
            // Attendance Report Header
            AttendanceReportHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.cardBackground)
                    .padding(vertical = 10.dp),
                uiModel.data
            )
            // Attendance List
            SimpleVerticalListScreen(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                state = uiModel.data.attendancelist,
                hasNext = uiModel.loading,
                error = uiModel.error,
                autoScroll = false,
                onPageCalled = {
                    viewModel.requestChildAttendance(
                        mChildID,
                        fromdate,
                        todate
                    )
                },
                itemContent = ComposableSingletons.ChildAttendanceFragmentKt.dayItemContent
            )
        }
    }

}


/**
 * Every cell gets weight(1f), so the four cells split the row width evenly. For example, a 360.dp
 * row gives each cell 90.dp including its own padding.
 */
@Composable
fun AttendanceReportHeader(modifier: Modifier, uiModel: ChildAttendanceUiModel) {
    Row(modifier) {
        // The present cell uses 4.dp outer and 10.dp horizontal inner padding, more than the 3.dp
        // and 5.dp used by the other three cells.
        PercentageAttendanceItem(
            modifier = Modifier
                .padding(4.dp)
                .weight(1f)
                .background(AppColors.presentBackground, RoundedCornerShape(5.dp))
                .padding(horizontal = 10.dp, vertical = 8.dp),
            title = LocalStrings.current.present,
            uiModel.attend.count,
            uiModel.attend.ratio,
            R.drawable.ic_attendant,
            AppColors.presentColor
        )
        PercentageAttendanceItem(
            modifier = Modifier
                .padding(3.dp)
                .weight(1f)
                .background(AppColors.halfDayBackground, RoundedCornerShape(5.dp))
                .padding(horizontal = 5.dp, vertical = 8.dp),
            title = LocalStrings.current.halfDay,
            uiModel.halfDay.count,
            uiModel.halfDay.ratio,
            R.drawable.ic_half_day,
            AppColors.halfDayColor
        )
        PercentageAttendanceItem(
            modifier = Modifier
                .padding(3.dp)
                .weight(1f)
                .background(AppColors.absentBackground, RoundedCornerShape(5.dp))
                .padding(horizontal = 5.dp, vertical = 8.dp),
            title = LocalStrings.current.absent,
            uiModel.absence.count,
            uiModel.absence.ratio,
            R.drawable.ic_absent,
            AppColors.absentColor
        )
        // Not reported passes null as the icon, so PercentageAttendanceItem skips the Image and
        // shows only the title in that row.
        PercentageAttendanceItem(
            modifier = Modifier
                .padding(3.dp)
                .weight(1f)
                .background(AppColors.notReportedBackground, RoundedCornerShape(5.dp))
                .padding(horizontal = 5.dp, vertical = 8.dp),
            title = LocalStrings.current.notReported,
            uiModel.notReported.count,
            uiModel.notReported.ratio,
            null,
            AppColors.notReportedColor
        )
    }
}

/**
 * Draws one category cell as three centered rows: an optional icon with the title, the count label
 * and value, and the ratio label and value. Values use mainColor, while labels use
 * AppColors.labelColor.
 */
@Composable
fun PercentageAttendanceItem(
    modifier: Modifier,
    title: String,
    count: Int,
    ratio: String,
    iconRes: Int?,
    mainColor: Color
) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            modifier = Modifier
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // painterResource runs only when an id is given, so a null iconRes gives a null
            // painter and no resource lookup.
            val painter = iconRes?.let { painterResource(id = it) }
            if (painter != null) {
                // size(12.dp) comes before padding(end = 4.dp), so the 4.dp gap is taken from
                // inside the 12.dp box. That leaves the image 8.dp wide and 12.dp tall.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                        .padding(end = 4.dp)
                )
            }
            SoldeNorToolBar(
                title = title,
                textStyle = AppTypography.bold(),
                textColor = AppColors.labelColor
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SoldeNorToolBar(
                modifier = Modifier.padding(end = 4.dp),
                title = LocalStrings.current.count,
                textColor = AppColors.labelColor
            )
            // The count is an Int converted to text here. The ratio below already arrives as a
            // String and is shown as given.
            SoldeNorToolBar(
                title = count.toString(),
                textStyle = AppTypography.bold(),
                textColor = mainColor
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SoldeNorToolBar(
                modifier = Modifier.padding(end = 4.dp),
                title = LocalStrings.current.ratio,
                textColor = AppColors.labelColor
            )
            SoldeNorToolBar(
                title = ratio,
                textStyle = AppTypography.bold(),
                textColor = mainColor
            )
        }
    }
}
