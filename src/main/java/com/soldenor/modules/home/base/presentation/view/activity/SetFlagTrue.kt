/*
 * Sets the held Compose MutableState<Boolean> to true on each invoke, and repeated calls keep it
 * true.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import androidx.compose.runtime.MutableState

internal class SetFlagTrue(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = true
    }
}
