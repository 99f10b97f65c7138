/*
 * Builds a click callback that saves the terms acceptance in a coroutine, then notifies the
 * caller.
 */
package com.soldenor.modules.terms

import androidx.compose.runtime.Composable
import com.soldenor.core.data.local.AppSharedRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun termsAcceptLambda(
    scope: CoroutineScope,
    repository: AppSharedRepository,
    onAccepted: () -> Unit,
): () -> Unit = {

    scope.launch {
        repository.userDs.saveAccept()
        // Runs only after saveAccept returns normally.
        onAccepted()
    }
}
