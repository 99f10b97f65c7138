/*
 * Supplies the English phrases for relative times, such as "3 hours ago" and "within 3 days", as
 * open methods that a subclass can override for another language. It also acts as a minute-range
 * predicate: kind picks one fixed range, and test checks a minute offset against it. In these
 * ranges, positive offsets are past times and negative offsets are future ones. The bounds and
 * converter roles have no state.
 */
package relativetime

import app.ui2.completedTask
import bounds.BoundsListener
import callback.Callback
import callback.Handler
import core.KoinCore
import dispatch.Dispatcher
import permission.model.PermissionGuard
import task.Converter
import task.PhotoRoute

open class EnglishTimeAgoStrings : TimeAgoStrings, BoundsListener, Converter {

    /** Selects the minute range checked by [test]. */
    @JvmField
    val kind: Int

    /**
     * Any kind from 8 upward selects the default range in test.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(dispatcher: Dispatcher, callback: Callback, handler: Handler) {
        // Kind 10 has no branch of its own, so test uses the else range of 10080 to 20159 minutes.
        kind = 10
        // The constructed KoinCore is not stored, so it is only built for what its own constructor
        // does.
        KoinCore(callback, handler, PermissionGuard(GuardAction(11)))
    }

    /**
     * Bound updates and changes are ignored.
     */
    override fun onBoundsUpdated(first: Int, second: Int, third: Int, flag: Boolean) {}

    override fun onBoundsChanged(first: Int, second: Int, third: Int, fourth: Int) {}

    /** Whether a minute offset falls in the range selected by [kind]. */
    override fun test(value: Long): Boolean = when (kind) {
        // Both ends are in minutes: 655200 is 455 days and the exclusive 914400 is 635 days.
        0 -> 655200L <= value && value < 914400L
        // The value is narrowed to Int before it is compared, so only the low 32 bits decide.
        1 -> value.toInt() == -1
        // This is the future mirror of kind 7, from 90 minutes up to just under one day ahead.
        2 -> value <= -90L && value >= -1439L
        3 -> value <= -2520L && value >= -10079L
        4 -> value <= -43200L && value >= -86399L
        5 -> value <= -655200L && value >= -914399L
        // Kind 6 matches exactly one minute in the past.
        6 -> value == 1L
        7 -> 90L <= value && value < 1440L
        else -> 10080L <= value && value < 20160L
    }

    /**
     * The input is ignored, and the method always returns a task completed with true.
     */
    override fun convert(value: Any?): PhotoRoute = completedTask(true)

    /**
     * Each phrase method is open so a locale subclass, such as the Arabic one chosen by
     * TimeAgoFormatter, can replace the wording.
     */
    open fun justNow() = "just now"

    open fun withinOneMinute() = "within one minute"

    open fun oneMinuteAgo() = "one minute ago"

    open fun withinMinutes(param: String) = "within $param minutes"

    open fun minutesAgo(param: String) = "$param minutes ago"

    open fun withinAboutHour() = "within about an hour"

    open fun aboutHourAgo() = "about an hour ago"

    open fun withinHours(param: String) = "within $param hours"

    open fun hoursAgo(param: String) = "$param hours ago"

    open fun tomorrow() = "tomorrow"

    open fun yesterday() = "yesterday"

    open fun withinDays(param: String) = "within $param days"

    open fun daysAgo(param: String) = "$param days ago"

    open fun withinOneWeek() = "within one week"

    open fun weekAgo() = "a week ago"

    open fun withinWeeks(param: String) = "within $param weeks"

    open fun weeksAgo(param: String) = "$param weeks ago"

    open fun withinAboutMonth() = "within about a month"

    open fun aboutMonthAgo() = "about a month ago"

    open fun withinMonths(param: String) = "within $param months"

    open fun monthsAgo(param: String) = "$param months ago"

    open fun withinAboutYear() = "within about a year"

    open fun aboutYearAgo() = "about a year ago"

    open fun withinOverYear() = "within over a year"

    open fun overYearAgo() = "over a year ago"

    open fun withinAlmostTwoYears() = "within almost two years"

    open fun almostTwoYearsAgo() = "almost two years ago"

    open fun withinYears(param: String) = "within $param years"

    open fun yearsAgo(param: String) = "$param years ago"
}
