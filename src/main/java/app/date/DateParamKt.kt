package app.date

import com.soldenor.modules.base.presentation.DateParam
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

// Today's date in the device's time zone, taken when this file is first loaded.
val today: LocalDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date

/**
 * Expects "year-month-day" and passes the parts to DateParam in reverse order. Fewer than three
 * parts or a non-integer part throws.
 */
fun String.parseDateParam(): DateParam {
    val dateSplit = split('-')
    return DateParam(
        dateSplit[2].toInt(),
        dateSplit[1].toInt(),
        dateSplit[0].toInt()
    )
}

/**
 * Day 5, month 3 become "05" and "03"; the year is never padded.
 */
fun DateParam.formatDateParam(): String {
    val day = if (day < 10) "0$day" else day.toString()
    val month = if (month < 10) "0$month" else month.toString()
    return "$year-$month-$day"
}
