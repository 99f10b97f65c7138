/*
 * Renders one attendance day as a horizontal row: a fixed 50dp tinted badge holding the date,
 * followed by a column with the day name and a line of arrival and departure times. All values
 * come from a single AttendanceDayUIModel, and labels come from the string resources provided
 * through composition, so the item holds no state of its own. Missing times show a placeholder
 * rather than being hidden, which keeps the layout the same for every day.
 */
package com.soldenor.modules.attendance.add.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.attendance.add.presentation.uimodel.AttendanceDayUIModel
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText

import typography.AppTypography

@Composable
fun ChildAttendanceInfoItem(
    modifier: Modifier, item: AttendanceDayUIModel
) {
    val strings = LocalStringResources.current
    Row(
        modifier = modifier, verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed width keeps date badges aligned down a list whatever the date text length. The
        // Int given to RoundedCornerShape is a percentage of the badge size, so the corners scale
        // with it.
        Box(
            modifier = Modifier.width(50.dp)
                .background(item.backGroundRes, RoundedCornerShape(5))) {
            TitleMediumText(
                modifier = Modifier.align(Alignment.Center),
                title = item.date,
                textAlign = TextAlign.Center,
            )
        }

        // Weight 1f gives this column all the width left after the 50dp badge and its own 10dp
        // start padding.
        Column(
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f), horizontalAlignment = Alignment.Start
        ) {
            TitleMediumText(
                textAlign = TextAlign.Start,
                title = item.dayName
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The weighted arrival group takes the remaining width, which pushes the departure
                // group to the right end with its 20dp end gap.
                Row(modifier = Modifier
                    .weight(1f)) {


                    MessageText(
                        message = strings.attendAtLabel,
                        textAlign = TextAlign.Start
                    )

                    // Falls back to a placeholder when no time was recorded
                    MessageText(
                        modifier = Modifier
                            .padding(start = 2.dp),
                        message = item.attendAt ?: strings.missingTimePlaceholder,
                        textAlign = TextAlign.Start,
                        style = AppTypography.labelMediumBold
                    )

                }

                Row(modifier = Modifier
                    .padding(start = 10.dp, end = 20.dp)) {

                    MessageText(
                        message = strings.leaveAtLabel,
                        textAlign = TextAlign.Start
                    )

                    // Departure falls back on its own, so a day with attendAt set and leaveAt null
                    // shows the arrival time and the placeholder for departure.
                    MessageText(
                        modifier = Modifier.padding(start = 2.dp),
                        message = item.leaveAt ?: strings.missingTimePlaceholder,
                        textAlign = TextAlign.Start,
                        style = AppTypography.labelMediumBold
                    )
                }

            }
        }
    }
}
