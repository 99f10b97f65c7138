package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The current time as "yyyy-MM-dd HH:mm:ss" (device time zone). */
fun currentTimestamp(): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
