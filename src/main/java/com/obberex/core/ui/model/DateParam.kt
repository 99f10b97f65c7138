/*
 * Mutable day, month and year holder; every field defaults to zero.
 */
package com.obberex.core.ui.model

data class DateParam(
    var day: Int = 0,
    var month: Int = 0,
    var year: Int = 0
)
