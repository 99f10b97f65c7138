/* Stand-in for Sheets Compose Dialogs' clock models (see UseCaseState.kt). */
package com.maxkeppeler.sheets.clock.models

import java.time.LocalTime

class ClockConfig(val defaultTime: LocalTime? = null, val is24HourFormat: Boolean? = null)

sealed class ClockSelection {
    /** Hours and minutes; [onPositiveClick] gets them when confirmed. */
    class HoursMinutes(
        val onNegativeClick: (() -> Unit)? = null,
        val onPositiveClick: (hours: Int, minutes: Int) -> Unit,
    ) : ClockSelection()
}
