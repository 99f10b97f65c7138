package com.soldenor.modules.attendance.teacher.presentation.model

/** The time a quick check records for marked children: now, 5, 10 or 15 minutes ago, or a chosen time. */
enum class TimePresetType {
    NOW,
    MINUS_5,
    MINUS_10,
    MINUS_15,
    CUSTOM,
}
