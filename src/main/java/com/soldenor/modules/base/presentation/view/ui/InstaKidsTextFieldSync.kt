/*
 * Suspending routine that writes the incoming string into the given mutable Compose state.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.runtime.MutableState

private suspend fun InstaKidsTextFieldSync(
    value: String,
    valueState: MutableState<String>,
) {
    valueState.value = value
}
