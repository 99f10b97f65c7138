package com.soldenor.core.extensions

import com.github.marlonlom.utilities.timeago.TimeAgo
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/* Relative times ("5 minutes ago") of the server's timestamps (moved here from DateExtension.kt). */

/**
 * Timestamps are parsed as UTC with a fixed English locale, so the digits read the same whatever
 * the UI language.
 */
internal val isoDateParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("en")).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

fun String.toTimeAgo(): String {
    val date = isoDateParser.parse(this)!!
    return TimeAgo.using(date.time)
}
