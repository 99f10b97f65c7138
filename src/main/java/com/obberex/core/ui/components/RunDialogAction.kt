/*
 * Calls c on the given dialog action and suspends until it finishes.
 */
package com.obberex.core.ui.components

import androidx.compose.material3.C_2

private suspend fun runDialogAction(dialogAction: C_2) {
    dialogAction.c()
}
