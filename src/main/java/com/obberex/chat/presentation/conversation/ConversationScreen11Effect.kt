/*
 * Passes the readiness flag's current value once to the given callback.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.runtime.MutableState

suspend fun conversationScreen11Effect(onChange: (Boolean) -> Unit, isReady: MutableState<Boolean>) {
    onChange(isReady.value)
}
