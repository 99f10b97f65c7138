/*
 * Runs as a suspending block whose only step asks AppInfoViewModel to clear its media selection.
 * The scope argument is unused.
 */
package com.soldenor.modules.posts.presentation.view

import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import kotlinx.coroutines.CoroutineScope

internal class ClearMediaSelectionSync(private val baseViewModel: AppInfoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.baseViewModel.clearMediaSelection()
    }
}
