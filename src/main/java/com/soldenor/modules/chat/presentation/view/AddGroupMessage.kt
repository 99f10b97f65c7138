/*
 * Writes the given group message text into a shared Compose state holder, replacing its previous
 * value.
 */
package com.soldenor.modules.chat.presentation.view

import androidx.compose.runtime.MutableState

fun setGroupMessage(message: String, messageState: MutableState<String?>) {
    messageState.value = message
}
