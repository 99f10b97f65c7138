package com.soldenor.modules.attendance.teacher.presentation.model

/** What a quick-check tap records: the arrival (time in) or the departure (time out). */
enum class CheckMode {
    TIME_IN,
    TIME_OUT,
}
