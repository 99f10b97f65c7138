package dates

import kotlinx.datetime.TimeZone

/**
 * A server date shown on a card as day, short month and year ("20 Dec 2026"), read with
 * [parseLocalDateTime] in the device's time zone. Text that is no date is shown as it came.
 */
fun formatDate(date: String?): String {
    if (date.isNullOrBlank()) return ""
    val time = runCatching { date.parseLocalDateTime(TimeZone.currentSystemDefault()) }.getOrNull() ?: return date
    val month = time.month.name.take(3).lowercase().replaceFirstChar { it.uppercase() }
    return "${time.dayOfMonth} $month ${time.year}"
}
