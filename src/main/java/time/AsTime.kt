package time

import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

/**
 * A backend date ("2026-12-15T20:39:37Z" or "2026-12-15 20:39:37") as the comment and like lists
 * show it, e.g. "15 Dec 2026, 08:39 PM"; text that isn't a date is shown as it is.
 */
fun String.asTime(): String {
    val date = runCatching { Date.from(Instant.parse(this)) }.getOrNull()
        ?: runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(this) }.getOrNull()
        ?: return this
    return SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(date)
}
