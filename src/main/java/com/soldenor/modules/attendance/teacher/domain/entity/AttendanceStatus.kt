package com.soldenor.modules.attendance.teacher.domain.entity

/**
 * A child's attendance on one day. value is the status text the server sends and takes
 * ("present", "absent", "half-day"); PENDING is a day not reported yet.
 */
enum class AttendanceStatus(val value: String) {
    PRESENT("present"),
    ABSENT("absent"),
    HALF_DAY("half-day"),
    PENDING("pending");

    companion object {
        /** Every status, in declaration order, for matching a server status text. */
        val all: List<AttendanceStatus> get() = entries
    }
}
