/*
 * Writes the current time from Clock.System, as epoch milliseconds, into the held
 * MutableState<Long> on each invoke.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import androidx.compose.runtime.MutableState
import kotlinx.datetime.Clock

internal class TimeStateUpdate(private val timeState: MutableState<Long>) : () -> Unit {
    override fun invoke() {
        timeState.value = Clock.System.now().toEpochMilliseconds()
    }
}
