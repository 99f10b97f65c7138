package format

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A backend date-time ("yyyy-MM-dd HH:mm:ss", or just "yyyy-MM-dd") as the app shows a date,
 * e.g. "14 Dec 2026". Text in another form comes back unchanged.
 */
fun String.toDisplayDate(): String {
    for (pattern in listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
        val parsed = runCatching { SimpleDateFormat(pattern, Locale.ENGLISH).parse(this) }.getOrNull()
        if (parsed != null) return SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(parsed)
    }
    return this
}
