/*
 * Compose helpers that show a current date or time, or a hint, as tappable text and open a
 * calendar or clock dialog to pick a new value, which is returned as a string. Each selector
 * remembers one UseCaseState, calls show() on it when tapped, and passes the same state to GetDate
 * or GetTimer, which keep the dialog composed and bound to it. The dialog functions set the
 * starting selection from the given string or from the system clock, then turn the user's pick
 * back into a string for the callback.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import com.maxkeppeker.sheets.core.models.base.UseCaseState
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.calendar.CalendarDialog
import com.maxkeppeler.sheets.calendar.models.CalendarConfig
import com.maxkeppeler.sheets.calendar.models.CalendarSelection
import com.maxkeppeler.sheets.clock.ClockDialog
import com.maxkeppeler.sheets.clock.models.ClockConfig
import com.maxkeppeler.sheets.clock.models.ClockSelection
import com.soldenor.core.extensions.clickWithDisable
import com.soldenor.modules.base.presentation.DateParam
import com.soldenor.modules.base.presentation.view.ui.MessageText
import app.date.formatDateParam
import app.date.parseDateParam
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Composable
fun GetDate(
    currentDate: String?,
    state: UseCaseState,
    onDateSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Each value is assigned exactly once in one of the two branches below, so they can stay val.
    val year: Int
    val month: Int
    val day: Int
    if (currentDate.isNullOrEmpty()) {
        // No preset date: start the calendar on today's date in the system time zone
        val today = Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
        year = today.year
        month = today.monthNumber
        day = today.dayOfMonth
    } else {
        // The parsed month must be 1 to 12 and the day valid for that month, because LocalDate.of
        // below throws DateTimeException otherwise.
        val date = currentDate.parseDateParam()
        year = date.year
        month = date.month
        day = date.day
    }

    // The dialog is composed on every recomposition; whether it is visible depends only on the
    // shared state.
    CalendarDialog(
        state = state,
        selection = CalendarSelection.Date(
            selectedDate = LocalDate.of(year, month, day),
        ) { date ->
            val dateParam = DateParam(
                day = date.dayOfMonth,
                month = date.monthValue,
                year = date.year,
            )
            // monthValue is 1-based, matching the month read back by parseDateParam when the
            // picked value is passed in again as currentDate.
            onDateSelected(dateParam.formatDateParam())
        },
        config = CalendarConfig(
            monthSelection = true,
            yearSelection = true,
        ),
        properties = DialogProperties(),
    )
}

@Composable
fun DateSelector(
    modifier: Modifier,
    currentDate: String? = null,
    hint: String,
    enabled: Boolean = true,
    onDateSelected: (String) -> Unit,
) {
    // Remembering the state keeps it across recompositions, so the show() call on click opens the
    // dialog that GetDate composes with this same state.
    val calendarState = rememberUseCaseState()
    // A null or empty date falls back to the hint text.
    MessageText(
        modifier = modifier
            .clickWithDisable(enabled = enabled) {
                calendarState.show()
            },
        message = currentDate.takeIf { !it.isNullOrEmpty() } ?: hint,
        maxLines = 3,
    )
    GetDate(
        currentDate = currentDate,
        state = calendarState,
        onDateSelected = { date -> onDateSelected(date) },
        onDismiss = {
        },
    )
}

@Composable
fun GetTimer(
    currentTime: String?,
    state: UseCaseState,
    onTimeSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val hour: Int
    val minute: Int
    if (currentTime.isNullOrEmpty()) {
        // Calendar.getInstance uses the default time zone, and HOUR_OF_DAY gives 0 to 23.
        val cal = Calendar.getInstance()
        hour = cal.get(Calendar.HOUR_OF_DAY)
        minute = cal.get(Calendar.MINUTE)
    } else {
        // Expects "HH:mm": two-digit hour, then two digits after the colon
        hour = currentTime.substring(startIndex = 0, endIndex = 2).toInt()
        // For "09:05" the colon is at index 2, so substring(3, 5) gives "05", which becomes 5;
        // shorter or non-numeric input throws.
        minute = currentTime
            .substring(
                startIndex = currentTime.indexOf(":") + 1,
                endIndex = currentTime.indexOf(":") + 3,
            )
            .toInt()
    }

    // LocalTime.of needs hour 0 to 23 and minute 0 to 59; the cancel button forwards to onDismiss.
    ClockDialog(
        state = state,
        selection = ClockSelection.HoursMinutes(
            onNegativeClick = { onDismiss() },
        ) { hours, mins ->
            val hourString = if (hours >= 10) {
                hours.toString()
            } else {
                "0$hours"
            }
            val minString = if (mins >= 10) {
                mins.toString()
            } else {
                "0$mins"
            }
            // Single digits are zero-padded, so 7 and 5 become "07:05", the same shape the parsing
            // above reads.
            onTimeSelected("$hourString:$minString")
        },
        config = ClockConfig(LocalTime.of(hour, minute)),
        properties = DialogProperties(),
    )
}

@Composable
fun TimeSelector(
    modifier: Modifier,
    currentTime: String? = null,
    hint: String,
    onTimeSelected: (String) -> Unit,
) {
    // Unlike DateSelector, this uses plain clickable, so the clock always opens on tap.
    val clockState = rememberUseCaseState()
    MessageText(
        modifier = modifier
            .clickable {
                clockState.show()
            },
        message = currentTime.takeIf { !it.isNullOrEmpty() } ?: hint,
        maxLines = 3,
    )
    GetTimer(
        currentTime = currentTime,
        state = clockState,
        onTimeSelected = { time -> onTimeSelected(time) },
        onDismiss = {},
    )
}
