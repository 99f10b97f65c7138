package dates

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

/**
 * Reads a server date: an instant with offset ("2024-05-01T10:00:00Z") in [timeZone], a local
 * date-time ("2024-05-01 10:00:00" or with "T"), or a bare date (start of that day).
 */
fun String.parseLocalDateTime(timeZone: TimeZone): LocalDateTime {
    val text = trim()
    runCatching { return Instant.parse(text).toLocalDateTime(timeZone) }
    runCatching { return LocalDateTime.parse(text.replace(' ', 'T').substringBefore('.')) }
    return LocalDate.parse(text.take(10)).atStartOfDayIn(timeZone).toLocalDateTime(timeZone)
}
