/*
 * Tells onTextPresent whether the field holds any characters.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.runtime.MutableState

private fun reportTextPresence(
    onTextPresent: (Boolean) -> Unit,
    textState: MutableState<String>
) {
    // Text made only of whitespace still counts as present.
    val hasText = textState.value.isNotEmpty()
    onTextPresent(hasText)
}
