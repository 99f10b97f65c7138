/*
 * Invokes onClear on the optional callbacks only when the boolean state currently reads true.
 */
package com.soldenor.core.ui.components.textfield

import androidx.compose.runtime.MutableState
import input.TextFieldCallbacks

fun InstaKidsPasswordFieldPlaceHolderClearEffect(
    onClear: TextFieldCallbacks?,
    valueState: MutableState<Boolean>
) {
    if (valueState.value) {
        onClear?.onClear()
    }
}
