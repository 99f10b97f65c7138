/*
 * Routes every scanner view-model event into handleScanEvent, passing the callbacks and state
 * holders through unchanged.
 */
package com.soldenor.modules.parentlinking.presentation.view.screens

import androidx.compose.runtime.MutableState
import com.soldenor.modules.parentlinking.presentation.viewmodel.QRScannerViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectScanEvents(
    viewModel: QRScannerViewModel,
    onScanned: (String, String) -> Unit,
    onDismiss: () -> Unit,
    scanning: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
) {
    // Suspends until the flow completes or the caller is cancelled; a newer event cancels a
    // handler that has not finished.
    viewModel.events.collectLatest { event ->
        handleScanEvent(event, onScanned, onDismiss, scanning, errorMessage)
    }
}
