/*
 * Suspending helper that copies the given string into the supplied Compose state.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.runtime.MutableState

private suspend fun InstaKidsPasswordFieldSync(
    value: String,
    valueState: MutableState<String>,
) {
    valueState.value = value
}
