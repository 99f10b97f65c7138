/*
 * Turns an epoch-millisecond timestamp into a relative-time phrase measured from the current
 * instant. It computes the elapsed minutes once, picks the first Periods entry whose predicate
 * accepts them, and builds the phrase from a strings object chosen by locale. Past times give
 * positive minutes and "ago" phrases, while future times give negative minutes and "within"
 * phrases. If no period matches, the result is an empty string.
 */
package relativetime

import app.locale.LocaleDefaults
import com.soldenor.core.timeago.TimeAgo.Periods
import datetime.Instant2
import kotlin.math.absoluteValue
import kotlin.math.roundToLong
import app.core.text.Utils

object TimeAgoFormatter {

    /**
     * The strings object is chosen once, when the object is initialized, so a later change of
     * LocaleDefaults.language has no effect.
     */
    private val strings: EnglishTimeAgoStrings =
        if (LocaleDefaults.language == "ar") ArabicRelativeTimeFormatter(9)
        else EnglishTimeAgoStrings(9)

    fun format(timeMillis: Long) : String {
        // Now minus the timestamp uses integer division, which truncates toward zero before the
        // float rounding. For example, a difference of 150000 ms gives 2 minutes, and -150000 ms
        // gives -2 minutes.
        val minutes =
            ((Instant2(Utils.currentInstant("instant(...)")).epochMillis() - timeMillis) / 1000 / 60).toFloat().roundToLong()
        // Enum declaration order decides which period wins when predicates overlap. A null result
        // leaves the builder empty.
        val type = Periods.values().firstOrNull { it.predicate.test(minutes) }
        return buildString {
            if (type != null) {
                when (type) {
                    Periods.JUST_NOW -> append(strings.justNow())
                    Periods.ONE_MINUTE_AGO -> append(strings.oneMinuteAgo())
                    Periods.MINUTES_AGO -> {
                        // A count of one or less is worded as a single minute.
                        if (minutes > 1) append(strings.minutesAgo(minutes.toString()))
                        else append(strings.oneMinuteAgo())
                    }
                    Periods.HOUR_AGO_EXACT -> append(strings.aboutHourAgo())
                    Periods.HOURS_AGO -> {
                        // For example, 150 minutes is 2.5 hours, which rounds to 3.
                        val hours = (minutes / 60f).roundToLong()
                        if (hours == 1L) append(strings.aboutHourAgo())
                        else append(strings.hoursAgo("$hours"))
                    }
                    Periods.YESTERDAY -> append(strings.yesterday())
                    Periods.DAYS_AGO -> {
                        // 1440 is the number of minutes in a day, so 2160 minutes is 1.5 days and
                        // rounds to 2.
                        val days = (minutes / 1440f).roundToLong()
                        if (days == 1L) append(strings.yesterday())
                        else append(strings.daysAgo("$days"))
                    }
                    Periods.A_WEEK_AGO -> append(strings.weekAgo())
                    Periods.WEEKS_AGO -> {
                        val weeks = (minutes / 10080f).roundToLong()
                        if (weeks == 1L) append(strings.weekAgo())
                        else append(strings.weeksAgo("${weeks}"))
                    }
                    Periods.MONTH_AGO_EXACT -> append(strings.aboutMonthAgo())
                    Periods.MONTHS_AGO -> {
                        // 43200 minutes is a 30-day month.
                        val months = (minutes / 43200f).roundToLong()
                        if (months == 1L) append(strings.aboutMonthAgo())
                        else append(strings.monthsAgo("$months"))
                    }
                    Periods.YEAR_AGO_EXACT -> append(strings.aboutYearAgo())
                    Periods.OVER_A_YEAR_AGO -> append(strings.overYearAgo())
                    Periods.YEARS_AGO_ALMOST_TWO -> append(strings.almostTwoYearsAgo())
                    Periods.YEARS_AGO -> append(
                        strings.yearsAgo(
                            "${(minutes / 525600f).roundToLong()}"
                        )
                    )
                    Periods.WITHIN_ONE_MINUTE -> append(strings.withinOneMinute())
                    // Future offsets are negative, so the magnitude is shown: -5 gives "within 5
                    // minutes".
                    Periods.WITHIN_MINUTES -> append(strings.withinMinutes("${minutes.absoluteValue}"))
                    Periods.HOUR_EXACT -> append(strings.withinAboutHour())
                    Periods.HOURS -> {
                        // roundToLong breaks ties toward positive infinity, so -150 minutes gives
                        // -2.5, then -2, then 2 hours, while +150 minutes gives 3. A result of 24
                        // hours is worded as tomorrow.
                        val hours = ((minutes / 60f).roundToLong()).absoluteValue
                        if (hours.toInt() == 24) append(strings.tomorrow())
                        else if (hours == 1L) append(strings.withinAboutHour())
                        else append(strings.withinHours("$hours"))
                    }
                    Periods.TOMORROW -> append(strings.tomorrow())
                    Periods.DAYS -> {
                        // A result that rounds to one day in the future reuses the tomorrow
                        // phrase.
                        val days = ((minutes / 1440f).roundToLong()).absoluteValue
                        if (days == 1L) append(strings.tomorrow())
                        else append(strings.withinDays("$days"))
                    }
                    Periods.IN_A_WEEK -> append(strings.withinOneWeek())
                    Periods.WEEKS -> {
                        val weeks = ((minutes / 10080f).roundToLong()).absoluteValue
                        if (weeks == 1L) append(strings.withinOneWeek())
                        else append(strings.withinWeeks("$weeks"))
                    }
                    Periods.MONTH_EXACT -> append(strings.withinAboutMonth())
                    Periods.MONTHS -> {
                        val months = ((minutes / 43200f).roundToLong()).absoluteValue
                        when {
                            // Twelve rounded months is checked before the plural form, so it reads
                            // as about a year.
                            months == 12L -> append(strings.withinAboutYear())
                            months == 1L -> append(strings.withinAboutMonth())
                            else -> append(strings.withinMonths("$months"))
                        }
                    }
                    Periods.YEAR_EXACT -> append(strings.withinAboutYear())
                    Periods.OVER_A_YEAR -> append(strings.withinOverYear())
                    Periods.YEARS_LAST_ALMOST_TWO -> append(strings.withinAlmostTwoYears())
                    Periods.YEARS -> append(
                        strings.withinYears(
                            ((minutes / 525600f).roundToLong()).absoluteValue.toString()
                        )
                    )
                }
            }
        }
    }
}
