/*
 * Stand-in for the Sheets Compose Dialogs library (com.maxkeppeler.sheets-compose-dialogs: core,
 * calendar, clock), which Maven doesn't serve here. Only the members the app calls: a visibility
 * state, and a calendar and a clock dialog drawn with Material 3's date and time pickers.
 */
package com.maxkeppeker.sheets.core.models.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** Whether a dialog is shown. */
class UseCaseState(visible: Boolean = false) {
    var visible by mutableStateOf(visible)
        private set

    fun show() { visible = true }

    fun hide() { visible = false }

    fun finish() { visible = false }
}

@Composable
fun rememberUseCaseState(visible: Boolean = false): UseCaseState = remember { UseCaseState(visible) }
