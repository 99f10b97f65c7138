/*
 * Clears a shared loading flag when run as a coroutine block.
 */
package com.obberex.core.extensions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ResetLoadingState2(
    private val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Writing the MutableState notifies Compose readers, so they see loading end.
        this.loadingState.value = false
    }
}
