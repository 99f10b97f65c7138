/*
 * Renders a month picker that shows back and forward arrows around the first and last day of one
 * month, and reports that range to the caller. One remembered date state drives two derived
 * states, one for the month's first day and one for its last day, so an arrow click that changes
 * the date recomputes both. An effect keyed on the end date's month calls onDateChanged once on
 * first composition and again each time the month changes.
 */
package com.soldenor.modules.base.presentation.view.custom

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.core.extensions.clickableIf
import com.soldenor.modules.base.presentation.DateParam
import com.soldenor.modules.base.presentation.view.ui.ToolBarText
import formatting.DateParamFormatter
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import logging.DebugLog

@Composable
fun DateRange(
  modifier: Modifier,
  enabled: Boolean = true,
  onDateChanged: (DateParam, DateParam) -> Unit,
) {
  // Month currently shown, starting at today's date
  val current = remember {
    // Captured once in the device's default time zone; the day part is kept, but only its year and
    // month are ever read.
    mutableStateOf(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date)
  }
  // First day of the shown month
  val startDate = remember {
    derivedStateOf {
      val year = readDate(current).year
      val month = readDate(current).monthNumber
      DateParam(1, month, year)
    }
  }
  // Last day of the shown month
  val endDate = remember {
    derivedStateOf {
      val year = readDate(current).year
      val month = readDate(current).monthNumber
      // Adds one month to the first of the month and steps back a day, e.g. February 2024:
      // 2024-03-01 minus one day gives 2024-02-29, so the last day is 29.
      val maxLength = LocalDate(year, month, 1).plus(DatePeriod(0, 1, 0)).minus(DatePeriod(0, 0, 1)).dayOfMonth
      DateParam(maxLength, month, year)
    }
  }
  // Keying on the month alone is enough because each click moves the date by exactly one month, so
  // the month always changes.
  LaunchedEffect(readDateParam(endDate).month) {
    onDateChanged(startDate.value, endDate.value)
  }
  Box(modifier = modifier) {
    Row(
      modifier = Modifier.align(Alignment.Center),
      horizontalArrangement = Arrangement.spacedBy(20.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Image(
        painter = painterResource(R.drawable.ic_back_box),
        contentDescription = null,
        modifier = Modifier.clickableIf(enabled) {
          DebugLog.log(
            "AppDebug ClockMin mCurrent " + readDate(current) + "  new = " +
              readDate(current).minus(DatePeriod(if (readDate(current).monthNumber == 1) 1 else 0, 1, 0)) + " "
          )
          // Subtracting one month rolls the year back from January, e.g. 2024-01-15 becomes
          // 2023-12-15; any clamping of the day on short months does no harm, since only the year
          // and month are used.
          current.value = readDate(current).minus(DatePeriod(0, 1, 0))
        },
      )
      ToolBarText(text = DateParamFormatter.format(startDate.value))
      Divider(modifier = Modifier.width(1.dp).height(10.dp))
      ToolBarText(text = DateParamFormatter.format(endDate.value))
      Image(
        painter = painterResource(R.drawable.ic_forword_box),
        contentDescription = null,
        modifier = Modifier.clickableIf(enabled) {
          DebugLog.log(
            "AppDebug ClockAdd mCurrent " + readDate(current) + "  new = " +
              readDate(current).plus(DatePeriod(if (readDate(current).monthNumber == 12) 1 else 0, 1, 0)) + " "
          )
          // Adding one month rolls over from December into January of the next year.
          current.value = readDate(current).plus(DatePeriod(0, 1, 0))
        },
      )
    }
  }
}

/**
 * Reading .value through this helper still registers the state as a dependency inside
 * derivedStateOf or composition, since snapshot reads are tracked at runtime.
 */
fun readDate(start: MutableState<LocalDate>): LocalDate {
  return start.value
}

fun readDateParam(end: State<DateParam>): DateParam {
  return end.value
}
