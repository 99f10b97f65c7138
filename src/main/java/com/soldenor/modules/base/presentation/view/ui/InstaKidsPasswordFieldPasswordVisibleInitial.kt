/*
 * Produces a new Compose boolean state starting at false, and each invoke returns a separate
 * instance.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object InstaKidsPasswordFieldPasswordVisibleInitial : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
