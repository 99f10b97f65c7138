package com.soldenor.core.extensions

/**
 * How long ago something happened, in the order the gallery lists its sections (newest first;
 * sections are sorted by this order).
 */
enum class DateCategory {
    TODAY,
    YESTERDAY,
    THIS_WEEK,
    LAST_WEEK,
    TWO_WEEKS_AGO,
    THREE_WEEKS_AGO,
    A_MONTH_AGO,
    TWO_MONTHS_AGO,
    OLDER,
}
