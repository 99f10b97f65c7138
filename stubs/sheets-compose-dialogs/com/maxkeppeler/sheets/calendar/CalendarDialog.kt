/* Stand-in for Sheets Compose Dialogs' CalendarDialog (see UseCaseState.kt): Material 3's date picker. */
package com.maxkeppeler.sheets.calendar

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import com.maxkeppeker.sheets.core.models.base.UseCaseState
import com.maxkeppeler.sheets.calendar.models.CalendarConfig
import com.maxkeppeler.sheets.calendar.models.CalendarSelection
import java.time.Instant
import java.time.ZoneOffset

/**
 * Ignores config, and a selection other than CalendarSelection.Date fails the cast, unlike the
 * library's dialog, which applies the config and also takes Dates and Period selections.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarDialog(
    state: UseCaseState,
    selection: CalendarSelection,
    config: CalendarConfig = CalendarConfig(),
    properties: DialogProperties = DialogProperties(),
) {
    if (!state.visible) return
    val date = selection as CalendarSelection.Date
    val pickerState = rememberDatePickerState(
        initialSelectedDateMillis = date.selectedDate?.atStartOfDay()?.toInstant(ZoneOffset.UTC)?.toEpochMilli(),
    )
    DatePickerDialog(
        onDismissRequest = { state.hide(); date.onNegativeClick?.invoke() },
        confirmButton = {
            TextButton(onClick = {
                state.finish()
                pickerState.selectedDateMillis?.let {
                    date.onSelectDate(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate())
                }
            }) { Text("OK") }
        },
        dismissButton = {
            TextButton(onClick = { state.hide(); date.onNegativeClick?.invoke() }) { Text("Cancel") }
        },
        properties = properties,
    ) {
        DatePicker(state = pickerState)
    }
}
