/* Stand-in for Sheets Compose Dialogs' ClockDialog (see UseCaseState.kt): Material 3's time picker. */
package com.maxkeppeler.sheets.clock

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import com.maxkeppeker.sheets.core.models.base.UseCaseState
import com.maxkeppeler.sheets.clock.models.ClockConfig
import com.maxkeppeler.sheets.clock.models.ClockSelection

/**
 * Draws nothing while the state is hidden; otherwise wraps a time picker seeded from the config
 * (midnight and 24-hour when unset). OK finishes the state and reports the hour and minute; Cancel
 * or dismissal hides it and calls the optional negative callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClockDialog(
    state: UseCaseState,
    selection: ClockSelection,
    config: ClockConfig = ClockConfig(),
    properties: DialogProperties = DialogProperties(),
) {
    if (!state.visible) return
    val hm = selection as ClockSelection.HoursMinutes
    val pickerState = rememberTimePickerState(
        initialHour = config.defaultTime?.hour ?: 0,
        initialMinute = config.defaultTime?.minute ?: 0,
        is24Hour = config.is24HourFormat ?: true,
    )
    AlertDialog(
        onDismissRequest = { state.hide(); hm.onNegativeClick?.invoke() },
        confirmButton = {
            TextButton(onClick = {
                state.finish()
                hm.onPositiveClick(pickerState.hour, pickerState.minute)
            }) { Text("OK") }
        },
        dismissButton = {
            TextButton(onClick = { state.hide(); hm.onNegativeClick?.invoke() }) { Text("Cancel") }
        },
        text = { TimePicker(state = pickerState) },
        properties = properties,
    )
}
