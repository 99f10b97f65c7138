package com.obberex.chat.presentation.conversation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameMillis
import kotlinx.coroutines.CoroutineScope

// Waits for the next frame before marking the screen as ready.
suspend fun CoroutineScope.conversationScreen10Effect(isReady: MutableState<Boolean>) {
    // Suspends until the next frame clock tick, so the flag changes only after that tick.
    withFrameMillis { }
    isReady.value = true
}
