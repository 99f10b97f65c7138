/*
 * Holds a day, month and year as mutable integers, each defaulting to zero.
 */
package com.soldenor.modules.base.presentation

data class DateParam(
    var day: Int = 0,
    var month: Int = 0,
    var year: Int = 0
)
