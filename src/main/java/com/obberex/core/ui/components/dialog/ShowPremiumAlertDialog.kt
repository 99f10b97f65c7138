/*
 * Shows the dialog by setting its visible flag after a 50 ms wait.
 */
package com.obberex.core.ui.components.dialog

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun showPremiumAlertDialog(visibleState: MutableState<Boolean>) {
    delay(50)
    visibleState.value = true
}
