/*
 * Writes the given text into the mutable string state, replacing its value.
 */
package com.soldenor.core.ui.components.textfield

import androidx.compose.runtime.MutableState

fun InstaKidsTextFieldWithHolderValueEffect (text: String, valueState: MutableState<String>) {
    valueState.value = text
}
