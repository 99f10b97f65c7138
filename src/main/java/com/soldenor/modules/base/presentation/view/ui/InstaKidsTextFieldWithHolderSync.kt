/*
 * Suspending helper that assigns the given string to the supplied state's value.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.runtime.MutableState

private suspend fun InstaKidsTextFieldWithHolderSync(
    value: String,
    valueState: MutableState<String>,
) {
    valueState.value = value
}
