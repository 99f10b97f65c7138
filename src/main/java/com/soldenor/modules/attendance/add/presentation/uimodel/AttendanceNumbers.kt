/*
 * Pairs a count with its ratio, which is kept as display text.
 */
package com.soldenor.modules.attendance.add.presentation.uimodel

data class AttendanceNumbers(
    val count: Int = 0,
    val ratio : String = "0",
)
