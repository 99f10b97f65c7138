/*
 * Shows a one-month date range between a previous arrow and a next arrow, and reports that range
 * to the caller. A remembered shown date drives two derived values, the first and last day of its
 * month. An arrow tap moves the shown date by one month. An effect then passes the new pair to
 * onDateChanged whenever the month changes.
 */
package com.soldenor.modules.base.presentation.view.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.DateParam
import com.soldenor.modules.base.presentation.view.ui.MessageText
import app.date.formatDateParam
import androidx.compose.foundation.layout.size
import components.AppImage as ImageIcon
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import utils.enabledClickable
import resources.Res
import resources.ic_next
import resources.ic_previous

@Composable
fun DateRange(
    modifier: Modifier,
    enabled: Boolean,
    onDateChanged: (DateParam, DateParam) -> Unit
) {
    // Starts at today's date in the device time zone. Only its year and month are read, so its day
    // never matters.
    val shownDate = remember {
        mutableStateOf(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date)
    }
    val startDate by remember {
        derivedStateOf {
            DateParam(day = 1, month = shownDate.value.monthNumber, year = shownDate.value.year)
        }
    }
    val endDate by remember {
        derivedStateOf {
            // Last day of the selected month
            val lastDay = LocalDate(shownDate.value.year, shownDate.value.monthNumber, 1)
                .plus(1, DateTimeUnit.MONTH)
                .minus(1, DateTimeUnit.DAY)
            // For example, in February 2024, 1 February plus one month is 1 March, and minus one
            // day gives 29 February, so leap years come out right.
            DateParam(day = lastDay.dayOfMonth, month = lastDay.monthNumber, year = lastDay.year)
        }
    }
    // Keyed on the month number only, so it fires on first composition and after each arrow tap,
    // since every one-month step changes the month number, including December to January.
    LaunchedEffect(endDate.month) {
        onDateChanged(startDate, endDate)
    }
    Box(modifier = modifier) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ImageIcon(
                Modifier.size(24.dp).enabledClickable(enabled) {
                    shownDate.value = shownDate.value.minus(1, DateTimeUnit.MONTH)
                },
                Res.drawable.ic_previous,
            )
            MessageText(text = startDate.formatDateParam())
            HorizontalDivider(modifier = Modifier.height(1.dp).width(10.dp))
            MessageText(text = endDate.formatDateParam())
            ImageIcon(
                Modifier.size(24.dp).enabledClickable(enabled) {
                    shownDate.value = shownDate.value.plus(1, DateTimeUnit.MONTH)
                },
                Res.drawable.ic_next,
            )
        }
    }
}
