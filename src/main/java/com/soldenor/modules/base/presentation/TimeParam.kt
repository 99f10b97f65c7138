/*
 * Holds an hour and a minute as mutable integers, both required at construction.
 */
package com.soldenor.modules.base.presentation

data class TimeParam(
    var hour: Int,
    var minute: Int,
)
