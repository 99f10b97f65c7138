/*
 * Mutable hour and minute pair; both must be given when constructed.
 */
package com.obberex.core.ui.model

data class TimeParam(
    var hour: Int, var minute: Int
)
