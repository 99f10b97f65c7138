/* Stand-in for Sheets Compose Dialogs' calendar models (see UseCaseState.kt). */
package com.maxkeppeler.sheets.calendar.models

import java.time.LocalDate

class CalendarConfig(
    val monthSelection: Boolean = false,
    val yearSelection: Boolean = false,
)

sealed class CalendarSelection {
    /** One date; [onSelectDate] gets the date picked. */
    class Date(
        val selectedDate: LocalDate? = null,
        val onNegativeClick: (() -> Unit)? = null,
        val onSelectDate: (LocalDate) -> Unit,
    ) : CalendarSelection()
}
