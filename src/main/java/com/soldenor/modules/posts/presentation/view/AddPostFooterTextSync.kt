/*
 * Runs as a suspending block that copies the given text into textState, null included, every time
 * it runs.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class AddPostFooterTextSync(
    private val text: String?,
    private val textState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.textState.value = this.text
    }
}
