package com.soldenor.modules.attendance.teacher.presentation.components.quickcheck

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.minutes

/** Times of day as the quick-check screen shows and saves them ("HH:mm", device time zone). */
object QuickCheckLabels {
    /** The time [minutesAgo] minutes before now; 0 is now. */
    fun presetLabel(minutesAgo: Int): String {
        val time = (Clock.System.now() - minutesAgo.minutes).toLocalDateTime(TimeZone.currentSystemDefault())
        return "${time.hour.toString().padStart(2, '0')}:${time.minute.toString().padStart(2, '0')}"
    }

    /** The clock of the sticky time bar. */
    fun currentTimeText(): String = presetLabel(0)
}
