package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Resets the loading flag shortly after it was switched on
internal class SelectImagesLoadingDelay(
    private val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When the flag is already false, nothing happens. Otherwise it stays true for 200 ms,
        // then it is reset.
        if (this.loadingState.value) {
            delay(200L)
            this.loadingState.value = false
        }
    }
}
