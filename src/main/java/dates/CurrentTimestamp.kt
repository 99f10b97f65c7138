package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The current local time as "yyyy-MM-dd HH:mm:ss", the form the backend's dates take. */
fun currentTimestamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
